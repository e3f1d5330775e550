package by.dorrinix.catalog.screen.order_info.controller.model

import android.view.View
import app.shop.model.ShopEntity

/**
 * The shop review button: hands the shop's id and the review link to the listener; with no
 * listener the tap does nothing.
 */
class ShopReviewClickListener(
    private val listener: OrderShopModel.ShopContactsListener?,
    private val shop: ShopEntity,
    private val link: String?
) : View.OnClickListener {
    override fun onClick(v: View) {
        listener?.onResult(shop.shopId, link)
    }
}
