/*
 * Turns a stream error into an error result typed for the pair of configuration map and product by
 * passing it to ErrorResultFactory.
 */
package by.dorrinix.catalog.screen.configurations_switch

import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.core.network.NetworkResult
import app.configurations.ConfigurationsSwitchMapProduct
import results.ErrorResultFactory

class ConfigurationErrorMapper :
    (Any?) -> NetworkResult<Pair<ConfigurationsSwitchMapProduct, Product>> {

    override fun invoke(it: Any?): NetworkResult<Pair<ConfigurationsSwitchMapProduct, Product>> =
        ErrorResultFactory.create(
            it as Throwable,
            "it",
            it,
            Pair::class.java
        )
}
