package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.entity.product.ProductsResult
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModel
import io.reactivex.Observable

/**
 * Supplies the catalog that BookmarkedProductsFetcher reads.
 */
class CatalogSession(val account: AccountModel, val catalog: CatalogModel) {

    /** One page of the signed-in user's bookmarked products, requested with a fresh access token. */
    @Suppress("UNCHECKED_CAST")
    fun getBookmarkedProducts(page: Int): Observable<ProductsResult> =
        account.accessToken().flatMap { BookmarkedProductsFetcher(this, page)(it) as Observable<ProductsResult> }
}
