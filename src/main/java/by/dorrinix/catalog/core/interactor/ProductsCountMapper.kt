/*
 * Reads the product count from a products result; a stateless instance is shared through the
 * companion.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.product.ProductsResult

class ProductsCountMapper : (ProductsResult) -> Int {
    companion object {
        @JvmField
        val instance: ProductsCountMapper =
            ProductsCountMapper()
    }

    override fun invoke(result: ProductsResult): Int {
        return result.productsCount
    }
}
