/*
 * Click listener whose actionId picks the action. Id 0 opens the cart order's shop together with
 * its key, and any other id calls the presenter's checkInitByParts.
 */
package by.dorrinix.catalog.screen.order_info

import android.view.View

class OrderInfoClickListener(private val activity: OrderInfoActivity, private val actionId: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionId) {
            0 -> {
                val cartOrder = activity.cartOrder
                activity.openShop(cartOrder?.shop?.id, cartOrder?.key)
            }
            else -> activity.presenter.checkInitByParts()
        }
    }
}
