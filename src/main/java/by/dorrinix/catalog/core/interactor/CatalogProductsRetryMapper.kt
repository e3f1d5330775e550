package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.product.ProductsResult

class CatalogProductsRetryMapper(private val catalogSearchInteractor: CatalogSearchInteractor) : Function1<ProductsResult, Any> {
  /**
   * Same mapping as CatalogProductsMapper, including the null second argument.
   */
  override fun invoke(productsResult: ProductsResult): Any {
    return catalogSearchInteractor.searchResultMapper.mapProductsResult(productsResult, null)
  }
}
