/*
 * Adds or removes a product's key in the stored bookmark set, then schedules a sync, refreshes a
 * row of the list, posts a bus event and tells the comparison presenter. On the first bookmark
 * change it also closes the drawer and highlights the bookmarks menu item. Both functions run the
 * same steps in the same order. They differ in the set operation, the event posted and the flag
 * passed to onBookmarkChanged, and only addBookmark also calls analytics. All of this work waits
 * in the success callback of requestCredentials, so nothing is written until credentials arrive.
 */
package by.dorrinix.authentication.core.account

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.account.OnlinerAccountModel
import by.dorrinix.catalog.core.analytics.FirebaseAnalytics
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.backend.entity.user.Credentials
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.event.ProductBookmarkActivatedEvent
import by.dorrinix.catalog.core.event.ProductBookmarkDeactivatedEvent
import by.dorrinix.catalog.core.menu.ProductMenu.ProductMenuListener
import by.dorrinix.catalog.core.storage.bookmarks.BookmarksSynchronizer
import by.dorrinix.catalog.screen.comparison.ProductsComparisonActivity
import by.dorrinix.catalog.screen.product.adapter.ProductParametersAdapter
import by.dorrinix.catalog.ui.base.ActivityContainer
import by.dorrinix.catalog.util.Preferences
import by.dorrinix.core.bus.RxBus
import java.util.HashSet

/**
 * The bookmark toggles of the comparison screen, as they stood among the helpers of
 * [OnlinerAccount.Type]. Nothing calls them; they wait on the list (left-out.txt) for the
 * comparison screen's presenter and the product parameters adapter.
 */
object OnlinerAccountBookmarks {
        /**
         * Every argument is read only inside the credentials callback, so the state of the
         * activity, adapter and listener that counts is their state when that callback runs.
         */
        @JvmStatic
        fun addBookmark(activity: Activity, accountModel: AccountModel, activityContainer: ActivityContainer, recyclerView: RecyclerView, product: Product, menuItemSelected: Int, listener: ProductMenuListener) {
            OnlinerAccountModel(activity).requestCredentials(activity, object : OnlinerAccountModel.CredentialsCallback {
                override fun onSuccess(credentials: Credentials) {
                    // The private "bookmarks" preferences file keeps the bookmarked product keys
                    // as one string set under "stable".
                    val preferences = activity.getSharedPreferences("bookmarks", Activity.MODE_PRIVATE)
                    val productKey = product.key
                    // A missing "stable" key gives an empty HashSet. Adding a key that is already
                    // there leaves the set as it was, but the write, sync, event and presenter
                    // call still follow.
                    val bookmarks = preferences.getStringSet("stable", HashSet())!!
                    bookmarks.add(productKey)
                    // clear() removes every other key in the "bookmarks" preferences, so "stable"
                    // is the only key left after this write. Sync is scheduled only after the
                    // local set has been updated.
                    preferences.edit().clear().putStringSet("stable", bookmarks).apply()
                    BookmarksSynchronizer.scheduleSync(activity, accountModel)

                    // The refresh call depends on the adapter type: a ProductParametersAdapter
                    // gets the two-argument call with 0, and any other adapter gets the
                    // one-argument call. Both receive menuItemSelected, and a null adapter makes
                    // the !! throw.
                    if (recyclerView.adapter is ProductParametersAdapter) {
                        recyclerView.adapter!!.h(menuItemSelected, 0)
                    } else {
                        recyclerView.adapter!!.g(menuItemSelected)
                    }
                    // This event carries no product, unlike the deactivated event that
                    // removeBookmark sends.
                    RxBus.send(ProductBookmarkActivatedEvent())
                    // The listener must be a ProductsComparisonActivity. Any other
                    // ProductMenuListener throws ClassCastException at this point.
                    val comparisonPresenter = (listener as ProductsComparisonActivity).comparisonPresenter
                    // If this throws, the stored set, the sync and the event have already
                    // happened, but the presenter is not told.
                    val analytics = FirebaseAnalytics.a ?: throw RuntimeException("Firebase Analytics not set up")
                    analytics.c(product)
                    comparisonPresenter.onBookmarkChanged(product.key, true)

                    // On the first bookmark change only, the drawer is closed and the bookmarks
                    // menu item is highlighted. The flag is then set so this never repeats.
                    if (!Preferences.from(activity, "tutorial").tutorialShown().get()) {
                        activityContainer.closeDrawer()
                        activityContainer.highlightMenuAction(R.id.menu_navigation_bookmarks)
                        // Both functions read and set this same flag, so whichever of them runs
                        // first uses up the one-time drawer close and highlight.
                        Preferences.from(activity, "tutorial").tutorialShown().set(true)
                    }

                }

                override fun onError(error: Throwable) {
                }
            })
        }

        /**
         * Runs the same steps as addBookmark, with three differences: it removes the key, passes
         * false to the presenter and sends an event that carries the product. It also makes no
         * analytics call.
         */
        @JvmStatic
        fun removeBookmark(activity: Activity, accountModel: AccountModel, activityContainer: ActivityContainer, recyclerView: RecyclerView, product: Product, menuItemSelected: Int, listener: ProductMenuListener) {
            OnlinerAccountModel(activity).requestCredentials(activity, object : OnlinerAccountModel.CredentialsCallback {
                override fun onSuccess(credentials: Credentials) {
                    val preferences = activity.getSharedPreferences("bookmarks", Activity.MODE_PRIVATE)
                    val productKey = product.key
                    val bookmarks = preferences.getStringSet("stable", HashSet())!!
                    // Removing a key that is not in the set changes nothing. The file is still
                    // rewritten and a sync is still scheduled.
                    bookmarks.remove(productKey)
                    // As in addBookmark, clear() drops every other key before "stable" is written
                    // back.
                    preferences.edit().clear().putStringSet("stable", bookmarks).apply()
                    BookmarksSynchronizer.scheduleSync(activity, accountModel)


                    if (recyclerView.adapter is ProductParametersAdapter) {
                        recyclerView.adapter!!.h(menuItemSelected, 0)
                    } else {
                        recyclerView.adapter!!.g(menuItemSelected)
                    }
                    RxBus.send(ProductBookmarkDeactivatedEvent(product))
                    (listener as ProductsComparisonActivity).comparisonPresenter
                            .onBookmarkChanged(product.key, false)
                    if (!Preferences.from(activity, "tutorial").tutorialShown().get()) {
                        activityContainer.closeDrawer()
                        activityContainer.highlightMenuAction(R.id.menu_navigation_bookmarks)
                        Preferences.from(activity, "tutorial").tutorialShown().set(true)
                    }
                }

                override fun onError(error: Throwable) {
                }
            })
        }

}
