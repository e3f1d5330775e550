/*
 * Finishes adding a product to bookmarks once the account model hands over credentials: it saves
 * the product key in local storage, schedules a sync with the account, redraws the product's row,
 * posts events and tells the optional listener. The credentials themselves are not read; their
 * arrival only gates the work. Afterwards it may show a one-time drawer hint.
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

import screen.events.BookmarkAddedEvent
import screen.events.ResetFiltersEvent

class BookmarkAddCallback(val position: Int, val activity: Activity, val recyclerView: RecyclerView,
                          val product: Product, val accountModel: AccountModel,
                          val listener: ProductChangeListener?,
                          val bookmarksStorage: BookmarksStorage,
                          val activityContainer: NavigationDrawerController) : AccountModel.CredentialsCallback {
    override fun onCredentialsFetched(credentials: Credentials) {
        // A product with no key is not stored, but the sync, row redraw, events and listener below
        // still run.
        product.key?.let {
            // The bookmark collection is read, changed and written back as a whole; the save call
            // is what persists the change.
            bookmarksStorage.getBookmarks().run {
                add(it)
                bookmarksStorage.saveBookmarks(this)
            }
        }
        BookmarksSynchronizer.BookmarksSyncScheduler.scheduleSync(activity, accountModel)

        // Only the row at the position given at construction is redrawn, so that position must
        // still hold this product when credentials arrive.
        recyclerView.adapter?.notifyItemChanged(position)
        EventBus.post(BookmarkAddedEvent())
        EventBus.post(ResetFiltersEvent())
        listener?.onProductAdded(product)

        // One-time hint: while the "comparison" flag is unshown, the drawer opens and bookmarks
        // animate. The flag is then marked so this never repeats. The remove callback shares this
        // flag, so whichever runs first uses it.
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
     * When credentials are denied nothing is stored, redrawn or posted, so the menu tap has no
     * visible effect.
     */
    override fun onCredentialsDenied(error: Throwable) {
    }
}
