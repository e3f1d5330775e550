package by.dorrinix.catalog.screen.new_shop.shop_products.filter

import android.view.View
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.new_shop.shop_products.filter.range.ShopProductFilterRangeFragment

/**
 * The filter screen's "show N products" button (case 24 of the merged
 * CheckoutConfirmClickListener): the filter holds the choices, so the screen closes and the
 * listing shows the filtered products.
 */
class ShopFilterApplyClickListener(private val activity: ShopProductsFilterActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        // A bound typed on the range page in the last half second has not passed its debounce
        // yet, and closing disposes it, so the bounds are written here first.
        (activity.supportFragmentManager.findFragmentById(R.id.parent) as? ShopProductFilterRangeFragment)?.presenter?.apply {
            if (fromValue.isNotEmpty() || toValue.isNotEmpty() || productFilter.getSelectedKeys()[storage.name] != null) {
                productFilter.setRange(storage.name, fromValue, toValue)
            }
        }
        activity.finish()
    }
}
