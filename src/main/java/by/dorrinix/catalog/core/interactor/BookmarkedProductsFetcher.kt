/*
 * Takes an access-token string and requests one page of bookmarked products from the session's
 * catalog; the page is fixed when the fetcher is built.
 */
package by.dorrinix.catalog.core.interactor

class BookmarkedProductsFetcher(
    private val interactor: CatalogSession,
    private val page: Int
) : (Any?) -> Any? {

    override fun invoke(accessToken: Any?): Any? {
        return interactor.catalog.getBookmarkedProducts(accessToken as String, page)
    }
}
