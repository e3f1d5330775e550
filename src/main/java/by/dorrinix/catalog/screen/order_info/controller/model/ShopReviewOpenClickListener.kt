package by.dorrinix.catalog.screen.order_info.controller.model

import android.view.View
import app.shop.model.ShopEntity

/**
 * An order's shop row review button (case 5 of the checkout's merged click handler): the shop id
 * and the row's link go to the contacts listener's result callback, which opens the shop review.
 */
class ShopReviewOpenClickListener(
    private val listener: OrderShopModel.ShopContactsListener?,
    private val shop: ShopEntity,
    private val link: String?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        listener?.onResult(shop.shopId, link)
    }
}
