/*
 * Forwards a contacts button click to ShopContactsListener.onContactsClick with the shop's
 * warranty details, and does nothing when either the details or the listener is null.
 */
package by.dorrinix.catalog.screen.order_info.controller.model

import android.view.View
import app.shop.model.ShopWarrantyEntity

class ShopClickListener(
    private val holder: OrderShopModel.OrderShopHolder,
    private val details: ShopWarrantyEntity?,
    private val listener: OrderShopModel.ShopContactsListener?,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // action is 0 for the order contacts button and 1 for the warranty contacts button, as set
        // in OrderShopModel.
        when (action) {
            0 -> {
                if (details != null && listener != null) {
                    listener.onContactsClick(details)
                }
            }
            else -> {
                if (details != null && listener != null) {
                    listener.onContactsClick(details)
                }
            }
        }
    }
}
