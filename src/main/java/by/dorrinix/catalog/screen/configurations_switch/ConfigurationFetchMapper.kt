/*
 * Wraps a fetched pair of configuration map and product in a success result tagged with Pair's
 * class.
 */
package by.dorrinix.catalog.screen.configurations_switch

import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.core.network.NetworkResult
import app.configurations.ConfigurationsSwitchMapProduct

class ConfigurationFetchMapper : (Any?) -> NetworkResult<Pair<ConfigurationsSwitchMapProduct, Product>> {

    override fun invoke(it: Any?): NetworkResult<Pair<ConfigurationsSwitchMapProduct, Product>> =
        NetworkResult.Success(
            Pair::class.java,
            it as Pair<ConfigurationsSwitchMapProduct, Product>
        )
}
