/*
 * Turns one drawer tap into navigation. run() casts its two untyped arguments to the menu item and
 * the drawer controller, then picks a branch by the item's id. Most branches start an activity
 * from the controller's current activity, but only when that activity is not already the target
 * screen, so tapping the current screen's entry does nothing. The policy entry opens a web page in
 * a custom tab on every tap. The three offer-status entries call showSelviVex on the controller
 * instead of starting anything.
 */
package by.dorrinix.catalog.ui.base

import android.content.Intent
import android.view.MenuItem
import app.ui.CustomTabsLauncher
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.second.GroupStatus
import by.dorrinix.catalog.screen.add_app_review.WelviLioActivity
import by.dorrinix.catalog.screen.add_evlador.AddEvlaDorActivity
import by.dorrinix.catalog.screen.bookmarks.AlleFenActivity
import by.dorrinix.catalog.screen.cart.CartPositionsActivity
import by.dorrinix.catalog.screen.categories.NavigationClassifiersActivity
import by.dorrinix.catalog.screen.comparison_categories.ComparisonCategoriesActivity
import by.dorrinix.catalog.screen.main.MainScreenActivity
import by.dorrinix.catalog.screen.main_draft.DraftMainScreenActivity
import by.dorrinix.catalog.screen.orders.OrdersActivity
import by.dorrinix.catalog.screen.streams.list.StreamsActivity
import by.dorrinix.catalog.screen.tellenix.admin.AdminTellenixActivity

/**
 * Opens the screen of the drawer's picked [target] menu item from [arg], the drawer controller
 * (case 21 of the merged app.dispatch.DispatchRunnable, which the drawer ran).
 */
class NavigationMenuAction(val target: Any?, val arg: Any?) : Runnable {

    override fun run() {
        // Both casts fail at once when the drawer passes a null or a value of another type, before
        // any branch runs.
        val menuItem = this.target as MenuItem
        // The controller's activity serves as the context of every intent and as the caller of
        // every startActivity below.
        val navigationDrawerController = this.arg as NavigationDrawerController
        // Any menu id not listed throws, so a new drawer entry needs a branch here.
        when (menuItem.itemId) {
            // Draft main screens always open a new main screen, even when the first test
            // alone would skip it.
            R.id.menu_navigation_main -> if (navigationDrawerController.activity !is MainScreenActivity || navigationDrawerController.activity is DraftMainScreenActivity) {
                // Unlike most entries, this one adds no flags, so the intent is started as
                // MainScreenActivity.createIntent builds it.
                navigationDrawerController.activity.startActivity(MainScreenActivity.createIntent(navigationDrawerController.activity))
            }

            // For example, tapping cart from OrdersActivity starts CartPositionsActivity, while
            // tapping it from CartPositionsActivity itself skips this block and nothing happens.
            R.id.menu_navigation_cart -> if (navigationDrawerController.activity !is CartPositionsActivity) {
                val intent =
                    Intent(navigationDrawerController.activity, CartPositionsActivity::class.java)
                // With CLEAR_TOP and SINGLE_TOP, an existing instance in the task is
                // brought forward and receives the intent, and the activities above it are
                // finished. No duplicate instance is created. Each entry is skipped when
                // the current activity is already the target.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                navigationDrawerController.activity.startActivity(intent)
            }

            // The categories entry, like the main one, starts its intent without adding CLEAR_TOP
            // or SINGLE_TOP.
            R.id.menu_navigation_categories -> if (navigationDrawerController.activity !is NavigationClassifiersActivity) {
                val intent =
                    NavigationClassifiersActivity.createIntent(navigationDrawerController.activity)
                navigationDrawerController.activity.startActivity(intent)
            }

            // No current-screen test guards this entry, so every tap opens the page again,
            // whatever screen is showing.
            R.id.menu_navigation_policy -> CustomTabsLauncher.openUrlInCustomTab(
                navigationDrawerController.activity,
                "https://blog.catalog.example/politika-konfidencialnosti"
            )

            R.id.menu_navigation_orders -> if (navigationDrawerController.activity !is OrdersActivity) {
                val intent =
                    Intent(navigationDrawerController.activity, OrdersActivity::class.java)
                // Orders, like cart, uses a plain intent to its class, so no extras are set before
                // it is started.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                navigationDrawerController.activity.startActivity(intent)
            }

            // These three entries differ only in the GroupStatus they pass; the current activity
            // stays and nothing is started here.
            R.id.menu_navigation_open_second_offers -> navigationDrawerController.showSelviVex(
                GroupStatus.OPEN
            )

            R.id.menu_navigation_on_moderation_second_offers -> navigationDrawerController.showSelviVex(
                GroupStatus.MODERATION
            )

            R.id.menu_navigation_closed_second_offers -> navigationDrawerController.showSelviVex(
                GroupStatus.CLOSED
            )

            R.id.menu_navigation_bookmarks -> if (navigationDrawerController.activity !is AlleFenActivity) {
                val intent =
                    AlleFenActivity.createIntent(navigationDrawerController.activity)
                // Bookmarks builds its intent through createIntent and then overwrites its flags
                // with the same pair the plain-intent entries use.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                navigationDrawerController.activity.startActivity(intent)
            }

            // Each guard tests with is, so a subclass of the target screen also counts as already
            // showing and skips the start.
            R.id.menu_navigation_co_brand -> if (navigationDrawerController.activity !is AdminTellenixActivity) {
                val intent =
                    Intent(navigationDrawerController.activity, AdminTellenixActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                navigationDrawerController.activity.startActivity(intent)
            }

            R.id.menu_navigation_add_second_offer -> if (navigationDrawerController.activity !is AddEvlaDorActivity) {
                val intent =
                    AddEvlaDorActivity.createIntent(navigationDrawerController.activity)
                // As with bookmarks, this assignment replaces any flags createIntent set instead
                // of combining with them.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                navigationDrawerController.activity.startActivity(intent)
            }

            R.id.menu_navigation_add_app_review -> if (navigationDrawerController.activity !is WelviLioActivity) {
                val intent =
                    Intent(navigationDrawerController.activity, WelviLioActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                navigationDrawerController.activity.startActivity(intent)
            }

            R.id.menu_navigation_streams -> if (navigationDrawerController.activity !is StreamsActivity) {
                val intent =
                    Intent(navigationDrawerController.activity, StreamsActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                navigationDrawerController.activity.startActivity(intent)
            }

            R.id.menu_navigation_comparison -> if (navigationDrawerController.activity !is ComparisonCategoriesActivity) {
                val intent =
                    Intent(navigationDrawerController.activity, ComparisonCategoriesActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                navigationDrawerController.activity.startActivity(intent)
            }

            else -> throw IllegalArgumentException("Menu item is not supported.")
        }
    }
}
