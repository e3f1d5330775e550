/*
 * Does the same mapping as CatalogProductsMapper, through the search interactor's
 * searchResultMapper with a null second argument, but keeps the ProductsResultEntity return type.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.product.ProductsResult
import catalog.product.offer.ProductsResultEntity

class CatalogProductsRetryMapper(private val catalogSearchInteractor: CatalogSearchInteractor) : Function1<ProductsResult, ProductsResultEntity> {
  override fun invoke(productsResult: ProductsResult): ProductsResultEntity {
    return catalogSearchInteractor.searchResultMapper.mapProductsResult(productsResult, null)
  }
}
