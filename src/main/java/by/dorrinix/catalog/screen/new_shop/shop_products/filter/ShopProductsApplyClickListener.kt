/*
 * Hands each tap to ShopProductsFilterActivity.onApplyClick, with the activity this listener was
 * built for; the clicked view goes unused.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter

import android.view.View

/**
 * The filter screen's apply button.
 */
class ShopProductsApplyClickListener(private val activity: ShopProductsFilterActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        ShopProductsFilterActivity.onApplyClick(activity)
    }
}
