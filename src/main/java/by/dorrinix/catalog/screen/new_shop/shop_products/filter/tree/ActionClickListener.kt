/*
 * Routes clicks from the filter panel's two buttons: index 0 closes the panel through the
 * fragment's listener, and any other index toggles select-all.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter.tree

import android.view.View

class ActionClickListener(private val fragment: ShopProductFilterTreeFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(index) {
            0 -> {
                fragment.listener?.close()
            }
            else -> fragment.presenter.toggleSelectAll()
        }
    }
}
