/*
 * Routes close and clear button taps to the fragment's host listener or to its presenter's product
 * filter.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter.array

import android.view.View

const val FILTER_CLOSE_BUTTON = 0
const val FILTER_CLEAR_BUTTON = 1

class FilterClickListener(private val fragment: ShopProductFilterArrayFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Any action value other than FILTER_CLOSE_BUTTON clears the array filter, not only
        // FILTER_CLEAR_BUTTON.
        when (action) {
            FILTER_CLOSE_BUTTON -> fragment.listener?.close()
            else -> fragment.presenter.run { productFilter.clearArrayFilter(filterStore.name) }
        }
    }
}
