/*
 * Holds the catalog model and two result types. SearchProductsBiFunction builds SearchData from
 * products and categories with their counts. AppendProductsFunction builds AppendData, which
 * carries only products and a page.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.Page
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.backend.entity.product.ProductCategory
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModel

class SearchProductsInteractor(val catalogModel: CatalogModel) {

    data class SearchData(val products: List<Product>,
                          val categories: List<ProductCategory>,
                          val productsCount: Int,
                          val categoriesCount: Int,
                          val page: Page)

    data class AppendData(val products: List<Product>, val page: Page)
}
