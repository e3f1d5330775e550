/*
 * Builds and shows a popup menu for one product, with items chosen from the current state. It
 * offers comparison add or remove depending on whether the product key is in the comparison
 * storage. It offers bookmark add or remove depending on the bookmarks preference set. A
 * comparison choice updates the storage itself and then notifies the listener, while a bookmark
 * choice is only forwarded to the listener. With a null listener, storage still changes but no
 * callbacks run.
 */
package by.dorrinix.catalog.core.menu

import android.content.Context
import android.view.Menu
import android.view.View
import android.widget.PopupMenu

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.storage.comparison.ComparisonStorage
import by.dorrinix.catalog.util.Preferences

import java.util.HashSet

object ProductMenuNew {

    /**
     * A screen implements these callbacks to react to menu choices, and the bookmark callbacks are
     * the only path by which a bookmark choice takes effect.
     */
    interface ProductMenuListener {

        fun onComparisonChanged(product: Product)

        fun onComparisonInserted()

        fun showComparisonTutorial()

        fun onBookmarkInsert(product: Product)

        fun onBookmarkRemove(product: Product)
    }

    fun show(context: Context, menuView: View, product: Product, productMenuListener: ProductMenuListener?, comparisonStorage: ComparisonStorage) {

        val menu = PopupMenu(context, menuView)
        val tutorialPreferences = by.dorrinix.catalog.util.Preferences.create(context, "tutorial")

        if (product.key in comparisonStorage.getProducts()) {
            menu.menu.add(Menu.NONE, R.id.product_menu_comparison_remove, 0, R.string.menu_product_comparison_remove)
        } else {
            menu.menu.add(Menu.NONE, R.id.product_menu_comparison_insert, 0, R.string.menu_product_comparison_insert)
        }

        val bookmarks = context.getSharedPreferences("bookmarks", Context.MODE_PRIVATE)
        // Bookmarked keys are read from the "stable" string set, and a missing set counts as
        // empty, so the insert item is shown.
        if (bookmarks.getStringSet("stable", HashSet<String>()).contains(product.key)) {
            menu.menu.add(Menu.NONE, R.id.product_menu_bookmarks_remove, 0, R.string.menu_product_bookmarks_remove)
        } else {
            menu.menu.add(Menu.NONE, R.id.product_menu_bookmarks_insert, 0, R.string.menu_product_bookmarks_insert)
        }

        menu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.product_menu_comparison_insert -> {
                    // A null key adds nothing and fires no callbacks, yet the click is still
                    // reported as handled.
                    if (product.key != null) {
                        comparisonStorage.addProduct(product.key!!)
                        productMenuListener?.onComparisonChanged(product)
                        // The comparison tutorial is shown only once
                        if (!tutorialPreferences.getComparisonPreference().get()) {
                            productMenuListener?.showComparisonTutorial()
                            tutorialPreferences.getComparisonPreference().set(true)
                        }
                        productMenuListener?.onComparisonInserted()
                    }
                    return@setOnMenuItemClickListener (true)
                }

                R.id.product_menu_comparison_remove -> {
                    comparisonStorage.removeProduct(product.key)
                    // On removal the listener gets a copy of the product rather than the same
                    // instance. The tutorial check runs here as well, so removing an item first
                    // also marks the tutorial as seen.
                    productMenuListener?.onComparisonChanged(product.copy())
                    if (!tutorialPreferences.getComparisonPreference().get()) {
                        productMenuListener?.showComparisonTutorial()
                        tutorialPreferences.getComparisonPreference().set(true)
                    }
                    return@setOnMenuItemClickListener (true)
                }

                R.id.product_menu_bookmarks_insert -> {
                    productMenuListener?.onBookmarkInsert(product)
                    return@setOnMenuItemClickListener (true)
                }

                R.id.product_menu_bookmarks_remove -> {
                    productMenuListener?.onBookmarkRemove(product)
                    return@setOnMenuItemClickListener (true)
                }

                else -> {
                    // Item ids not added above are reported as unhandled.
                    return@setOnMenuItemClickListener (false)
                }
            }
        }

        menu.show()
    }
}
