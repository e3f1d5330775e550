package by.dorrinix.catalog.screen.new_shop.shop_products.filter.range.transparent

import android.view.View

// action: 0 - drag layout, 1 - filter button, other - clear button
class ButtonClickListener(
    private val activity: ShopProductFilterRangeTransparentActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> activity.closeScreen()
            1 -> {
                // A bound typed in the last half second has not passed the debounce yet, and
                // closing disposes it, so the bounds are written here before the screen closes
                // (two empty bounds where no range is stored write nothing).
                activity.presenter.apply {
                    if (fromValue.isNotEmpty() || toValue.isNotEmpty() || productFilter.getSelectedKeys()[storage.name] != null) {
                        productFilter.setRange(storage.name, fromValue, toValue)
                    }
                }
                activity.closeScreen()
            }
            else -> {
                // Clear empties both bounds and writes them to the filter. It then reloads with
                // false so the fields are not subscribed a second time.
                activity.presenter.apply {
                    fromValue = ""
                    toValue = ""
                    productFilter.setRange(storage.name, fromValue, toValue)
                }
                activity.presenter.loadRange(false)
            }
        }
    }
}
