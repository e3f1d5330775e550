package by.dorrinix.catalog.screen.new_shop.shop_products.filter.tree.transparent

import android.view.View

// Action 1 toggles selection of all sections, action 2 closes the screen: the filter is already
// applied as sections are tapped
class ButtonClickListener(private var activity: ShopProductFilterTreeTransparentActivity, private var action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Any action other than 1 or 2 is ignored.
        when (action) {
            1 -> activity.presenter.toggleSelectAll()
            2 -> activity.finish()
        }
    }
}
