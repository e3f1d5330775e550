/*
 * Maps a fetched product into a pair of its configuration-switch map and the product itself,
 * casting the input to Product first.
 */
package by.dorrinix.catalog.screen.configurations_switch

import by.dorrinix.catalog.core.backend.entity.product.Product
import app.configurations.ConfigurationsSwitchMapProduct

class ProductConfigurationsMapper : (Any?) -> Pair<ConfigurationsSwitchMapProduct, Product> {

    override fun invoke(product: Any?): Pair<ConfigurationsSwitchMapProduct, Product> {
        product as Product
        // The list holds the product's configurations plus the product itself, sorted by name; a
        // null configurations list yields just the product.
        val configurationsList =
            (product.configurations?.toMutableList() ?: mutableListOf()).also {
                it.add(product)
                it.sortWith(
                    ProductNameComparator()
                )
            }
        return Pair(
            ConfigurationsSwitchMapProduct.Factory.fromProduct(product),
            product
        )
    }
}
