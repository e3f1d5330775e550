/*
 * Maps a ProductsResult through the search interactor's searchResultMapper, passing null as the
 * second argument, and returns the mapped value typed as Any.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.product.ProductsResult

class CatalogProductsMapper(private val catalogSearchInteractor: CatalogSearchInteractor) : Function1<ProductsResult, Any> {
  override fun invoke(productsResult: ProductsResult): Any {
    return catalogSearchInteractor.searchResultMapper.mapProductsResult(productsResult, null)
  }
}
