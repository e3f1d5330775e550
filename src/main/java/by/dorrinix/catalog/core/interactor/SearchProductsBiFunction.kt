/*
 * Combines a products result and a categories result into one SearchData. The products, their
 * count and the page come from the first argument. The categories and their count come from the
 * second, so page reflects only the product search.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.product.ProductCategoriesResult
import by.dorrinix.catalog.core.backend.entity.product.ProductsResult
import by.dorrinix.catalog.core.interactor.SearchProductsInteractor.SearchData

import io.reactivex.functions.BiFunction

object SearchProductsBiFunction : BiFunction<ProductsResult, ProductCategoriesResult, SearchData> {

    override fun apply(t1: ProductsResult, t2: ProductCategoriesResult) = SearchData(
            products = t1.products,
            categories = t2.categories,
            productsCount = t1.productsCount,
            categoriesCount = t2.categoriesCount,
            page = t1.page
    )
}
