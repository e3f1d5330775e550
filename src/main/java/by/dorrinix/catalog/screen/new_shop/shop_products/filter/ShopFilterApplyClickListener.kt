package by.dorrinix.catalog.screen.new_shop.shop_products.filter

import android.view.View

/**
 * The filter screen's "show N products" button (case 24 of the merged
 * CheckoutConfirmClickListener): the filter already holds the choices, so the screen closes and
 * the listing shows the filtered products.
 */
class ShopFilterApplyClickListener(private val activity: ShopProductsFilterActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.finish()
    }
}
