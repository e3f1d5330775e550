/*
 * Merges a product result and a category result into one CatalogSearchInteractor.SearchData,
 * shaped as a two-argument function so it can act as a combiner.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.product.ProductCategoriesResult
import catalog.product.offer.ProductsResultEntity

object ProductCategoriesCombiner:Function2<ProductsResultEntity, ProductCategoriesResult, CatalogSearchInteractor.SearchData> {

    override fun invoke(
        productsResult: ProductsResultEntity,
        categoriesResult: ProductCategoriesResult
    ): CatalogSearchInteractor.SearchData {
        // Arguments are positional: products, categories, product count, category count, then the
        // page taken from the products result.
        return CatalogSearchInteractor.SearchData(
            productsResult.products,
            categoriesResult.categories,
            productsResult.productsCount,
            categoriesResult.categoriesCount,
            productsResult.page)
    }

}
