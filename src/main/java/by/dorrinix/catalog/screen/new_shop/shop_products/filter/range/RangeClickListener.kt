/*
 * Handles the two buttons of the range filter screen, using the index it was created with to
 * choose the action. Clearing resets the presenter's bounds, saves the empty range into the shared
 * product filter and reloads the range.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter.range

import android.view.View

// Index 0 closes the filter, any other index clears the entered range
class RangeClickListener(
    private val fragment: ShopProductFilterRangeFragment,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (index) {
            0 -> fragment.listener?.close()
            else -> {
                with(fragment.presenter) {
                    // Both bounds are emptied before setRange, so the filter stores an empty range
                    // under storage.name.
                    fromValue = ""
                    toValue = ""

                    productFilter.setRange(
                        storage.name,
                        fromValue,
                        toValue
                    )
                    // The reload runs after the filter has been updated, so it reads the cleared
                    // range.
                    loadRange(false)
                }
            }
        }
    }

}
