/*
 * Handles a tap in the navigation drawer header as sign-in or sign-out, chosen by type. Type 0
 * asks the account model to authenticate with the controller's activity. Any other type runs the
 * sign-out path: it logs out, disposes the cart, bookmarks and account subscriptions, and wipes
 * the bookmark and second_storage preferences. It then empties the cart, calls j2.a0.d(activity).a
 * with each sync service's class name, and refreshes the counters and header.
 */
package by.dorrinix.catalog.ui.base

import android.content.Context
import android.view.View
import by.dorrinix.catalog.core.storage.cart.CartStorage
import by.dorrinix.catalog.service.BookmarksSyncService
import by.dorrinix.catalog.service.CartSyncService
import kotlin.jvm.internal.a0

class AccountClickListener(
    private val header: NavigationDrawerController.NavigationHeader,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> header.controller.apply {
                accountModel.authenticate(activity)
                // Reset the shared static state
                a0.c = null
            }
            else -> header.controller.apply {
                accountModel.logout(true)
                cartSubscription?.dispose()
                bookmarksSubscription?.dispose()
                accountSubscription?.dispose()
                activity.getSharedPreferences("bookmarks", Context.MODE_PRIVATE).edit()
                    .clear()
                    .remove("stable")
                    .apply()
                j2.a0.d(activity).a(BookmarksSyncService::class.java.name)
                a0.c = null
                // commit() writes synchronously, unlike the apply() used for bookmarks, so
                // second_storage is on disk before the cart is cleared.
                activity.getSharedPreferences("second_storage", Context.MODE_PRIVATE).edit()
                    .clear()
                    .remove("KEY_OPENED")
                    .remove("KEY_CLOSED")
                    .remove("KEY_MODERATION")
                    .commit()
                (cartCounter.value as CartStorage).clearCart()
                j2.a0.d(activity).a(CartSyncService::class.java.name)
                // The counters and header are refreshed last, after the cart and stored data are
                // cleared, so they show the emptied state.
                updateAllCounters()
                header.updateHeader(true)
            }
        }
    }
}
