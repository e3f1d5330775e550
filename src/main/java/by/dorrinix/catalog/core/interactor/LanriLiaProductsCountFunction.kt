/*
 * Reduces a products result to its productsCount and discards the products themselves.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.product.ProductsResult

import io.reactivex.functions.Function

object LanriLiaProductsCountFunction: Function<ProductsResult, Int> {

    override fun apply(result: ProductsResult) = result.productsCount
}
