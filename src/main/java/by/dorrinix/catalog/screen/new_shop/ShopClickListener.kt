/*
 * Handles a click on a shop screen control by reloading the shop, reacting to the pager's current
 * page or leaving for the categories screen, depending on the clickId given at construction.
 */
package by.dorrinix.catalog.screen.new_shop

import android.view.View
import by.dorrinix.catalog.screen.categories.NavigationClassifiersActivity
import by.dorrinix.catalog.screen.new_shop.ShopPagerAdapter.PageType

// clickId: 0 reloads the shop, 1 acts on the current page, anything else opens the categories
class ShopClickListener(val activity: ShopActivity,
                        val clickId: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(clickId) {
            0 -> {
                activity
                    .presenter
                    .loadShop()
            }
            1 -> {
                activity
                    .presenter
                    .apply {
                        // Reads the page from the pager's current position rather than from the
                        // presenter's selectedPage; on an info page nothing happens.
                        when(activity.pageAdapter.pages[activity.productsPager.currentItem]) {
                            PageType.PAGE_PRODUCTS -> viewState.showProducts()
                            PageType.PAGE_REVIEWS -> viewState.showReviews()
                            else -> { }
                        }
                    }
            }
            else -> {
                activity.startActivity(NavigationClassifiersActivity.createIntent(activity))
                // Finishing after the start removes the shop screen, so going back does not return
                // to it.
                activity.finish()
            }
        }
    }
}
