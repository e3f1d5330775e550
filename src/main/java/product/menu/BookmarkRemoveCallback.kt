/*
 * Removes a product from bookmarks once the account model supplies credentials: it drops the
 * product key from local storage, schedules a sync, redraws the product's row, posts events and
 * tells the optional listener. The credentials are not read, only waited for, and the tutorial
 * hint at the end shares its flag with the add callback.
 */
package product.menu

import android.app.Activity
import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.backend.entity.user.Credentials
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.storage.bookmarks.BookmarksStorage
import by.dorrinix.catalog.core.storage.bookmarks.BookmarksSynchronizer
import by.dorrinix.catalog.ui.base.NavigationDrawerController

import eventbus.EventBus

import tutorial.TutorialPreferences

import screen.events.ResetFiltersEvent
import screen.events.TextEvent

class BookmarkRemoveCallback(val position: Int, val activity: Activity, val recyclerView: RecyclerView,
                             val product: Product, val accountModel: AccountModel,
                             val listener: ProductChangeListener?,
                             val bookmarksStorage: BookmarksStorage,
                             val activityContainer: NavigationDrawerController) : AccountModel.CredentialsCallback {
    override fun onCredentialsFetched(credentials: Credentials) {
        val key = product.key
        bookmarksStorage.getBookmarks().run {
            // Unlike the add path, remove is called even when the key is null.
            remove(key)
            bookmarksStorage.saveBookmarks(this)
        }
        BookmarksSynchronizer.BookmarksSyncScheduler.scheduleSync(activity, accountModel)
        recyclerView.adapter?.notifyItemChanged(position)
        // The text event carries the product key, with orEmpty so a null key still posts an event.
        EventBus.post(TextEvent(product.key.orEmpty()))
        EventBus.post(ResetFiltersEvent())
        listener?.onProductRemoved(product)

        // Same one-time hint as when adding: it runs only while the comparison flag in the
        // tutorial preferences is unshown, then marks it shown so neither callback shows it again.
        activity.getSharedPreferences("tutorial", Context.MODE_PRIVATE).run {
            with(TutorialPreferences(this, "comparison")) {
                if (!this.isShown()) {
                    activityContainer.closeDrawer()
                    activityContainer.animateBookmarks()
                    activity.getSharedPreferences("tutorial", Context.MODE_PRIVATE).run {
                        with(TutorialPreferences(this, "comparison")) {
                            markShown()
                        }
                    }
                }
            }
        }
    }

    /**
     * A denied request leaves storage, the list and the listener untouched.
     */
    override fun onCredentialsDenied(error: Throwable) {
    }

}
