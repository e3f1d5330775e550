package by.dorrinix.catalog.screen.cart.controller.model

import android.view.View

/**
 * A shop header's click in the cart (cases 0 and 1 of the cart's merged item click listener): the shop
 * id goes to the listener as it is, a null id as null.
 */
class ShopSelectClickListener(val listener: OrderIdSelectionListener?, val shopId: Long?) : View.OnClickListener {

    override fun onClick(v: View) {
        listener?.onSelect(shopId)
    }
}
