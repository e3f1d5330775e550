/*
 * Maps a product to a list of its configurations plus the product itself, sorted by name; null
 * configurations give an empty list, without the product.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.product.Product
import io.reactivex.functions.Function

object ConfigurationsSorter : Function<Product, List<Product>> {

    override fun apply(product: Product): List<Product> {
        val configurations = product.configurations?.toMutableList()?.also {
            it.add(product)
            it.sortBy { e -> e.name }
        }
        return configurations ?: listOf()
    }
}
