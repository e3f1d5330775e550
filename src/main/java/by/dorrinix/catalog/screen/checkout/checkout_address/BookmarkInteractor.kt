/*
 * Adds and removes a product bookmark on the server, then mirrors the change in local bookmark
 * storage. Each method first gets an access token, then flatMaps it into the catalog call. The
 * local set is rewritten only after the server call emits, so an error anywhere upstream leaves
 * local storage as it was.
 */
package by.dorrinix.catalog.screen.checkout.checkout_address

import by.dorrinix.catalog.core.backend.entity.product.ProductKeys
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModel
import by.dorrinix.catalog.core.storage.bookmarks.BookmarksStorage
import io.reactivex.Observable
import util.ViewUtils

class BookmarkInteractor(
    val accountModel: AccountModel,
    val catalogModel: CatalogModel,
    val bookmarkStorage: BookmarksStorage
) {
    /**
     * A null productKey yields an empty ProductKeys list, so the server request is still sent.
     */
    fun addToBookmark(productKey: String?): Observable<Boolean> {
        val keys = ProductKeys(listOfNotNull(productKey))
        return accountModel.accessTokenOrError()
            .flatMap { accessToken ->
                catalogModel.addToBookmark(
                    accessToken,
                    keys,
                )
            }
            .doOnNext {
                // doOnNext runs on every emitted Boolean, whether true or false, so a false answer
                // from the server still updates storage.
                if (productKey != null) {
                    val bookmarks: MutableSet<String> = bookmarkStorage.getBookmarks()
                    bookmarks.add(productKey)
                    bookmarkStorage.saveBookmarks(bookmarks)
                }
            }
    }

    fun removeFromBookmark(productKey: String?): Observable<Boolean> {
        val keys = ProductKeys(listOfNotNull(productKey))
        return accountModel.accessTokenOrError()
            .flatMap { accessToken ->
                catalogModel.removeFromBookmark(
                    accessToken,
                    keys,
                )
            }
            .doOnNext {
                // The local set is read, changed and saved in full, so the removal is persisted
                // even if the key was absent.
                val bookmarks: MutableSet<String> = bookmarkStorage.getBookmarks()
                bookmarks.remove(productKey)
                bookmarkStorage.saveBookmarks(bookmarks)
            }
    }
}
