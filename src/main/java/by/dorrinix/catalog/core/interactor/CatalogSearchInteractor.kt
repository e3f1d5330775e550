/*
 * Holds the catalog model and the product mapper; both catalog product mappers reach
 * mapProductsResult through this instance's searchResultMapper.
 */
package by.dorrinix.catalog.core.interactor

import app.cart.mapping.ProductMapper
import by.dorrinix.catalog.core.backend.Page
import by.dorrinix.catalog.core.backend.entity.product.ProductCategory
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModel
import catalog.product.offer.ProductEntityValue

class CatalogSearchInteractor(val catalogModel: CatalogModel, val searchResultMapper: ProductMapper) {

  /**
   * One search page: its product and category lists, their counts, and its Page.
   */
  data class SearchData(
      val products: List<ProductEntityValue>,
      val categories: List<ProductCategory>,
      val productsCount: Int,
      val categoriesCount: Int,
      val page: Page
  )
}
