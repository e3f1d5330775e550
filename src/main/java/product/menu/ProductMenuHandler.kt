/*
 * Handles taps in a product's popup menu by item id: one id drops the product from the comparison,
 * and two others ask the account model for credentials with an add or remove bookmark callback.
 * Bookmark work therefore happens later, inside those callbacks, and only if credentials arrive.
 * Most constructor fields are only handed on to those callbacks.
 */
package product.menu

import android.app.Activity
import android.view.MenuItem
import android.widget.PopupMenu

import androidx.recyclerview.widget.RecyclerView

import by.dorrinix.catalog.core.backend.entity.navigation.NavigationCompareUrl
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.storage.bookmarks.BookmarksStorage
import by.dorrinix.catalog.ui.base.NavigationDrawerController

import comparison.storage.ComparisonStorage

import eventbus.EventBus

import screen.events.ComparisonUpdateEvent

class ProductMenuHandler(val compareUrl: NavigationCompareUrl?,
                         val product: Product,
                         val comparisonStorage: ComparisonStorage,
                         val activity: Activity,
                         val accountModel: AccountModel,
                         val activityContainer: NavigationDrawerController,
                         val recyclerView: RecyclerView,
                         val position: Int,
                         val listener: ProductChangeListener?,
                         val bookmarksStorage: BookmarksStorage) :
        PopupMenu.OnMenuItemClickListener {


    /**
     * Returns true for the three ids it knows and false for any other, so the popup menu treats
     * other items as unhandled.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            20 -> {
                // Either the URL or its key list may be null; the stored comparison below is
                // updated either way.
                // The URL's key list is read-only in the entity but built as a mutable list.
                (compareUrl?.productKeys as? MutableList<String>)?.remove(product.key)
                // A null product key skips the stored comparison change, yet the event below is
                // still posted.
                product.key?.let { comparisonStorage.removeProduct(it) }
                // The event is posted whether or not anything was removed, so subscribers hear of
                // every tap on this item.
                EventBus.post(ComparisonUpdateEvent(product.id, product.key,
                        product.schema?.name, true))
                return true
            }
            30 -> {
                // The callback carries the current row position and views; getCredentials decides
                // when, or whether, its onCredentialsFetched runs.
                accountModel.getCredentials(activity, BookmarkAddCallback(
                        position, activity, recyclerView, product, accountModel, listener,
                        bookmarksStorage, activityContainer))
                return true
            }
            40 -> {
                accountModel.getCredentials(activity, BookmarkRemoveCallback(
                        position, activity, recyclerView, product, accountModel, listener,
                        bookmarksStorage, activityContainer))
                return true
            }
        }
        return false
    }
}
