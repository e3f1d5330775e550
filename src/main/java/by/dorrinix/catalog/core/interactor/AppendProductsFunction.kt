/*
 * Turns a ProductsResult into AppendData by keeping only its product list and page, and dropping
 * the count and every other field.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.product.ProductsResult
import by.dorrinix.catalog.core.interactor.SearchProductsInteractor.AppendData

import io.reactivex.functions.Function

object AppendProductsFunction : Function<ProductsResult, AppendData> {

    override fun apply(t: ProductsResult) = with(t) {
        AppendData(products, page)
    }
}
