/*
 * Handles a returned activity result for the orders screen, choosing the action by the request
 * code the handler was built with, not by anything in the result.
 */
package by.dorrinix.catalog.screen.orders

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class OrdersActivityResultHandler(
    private val activity: OrdersActivity,
    private val requestCode: Int
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (requestCode) {

            // Request code 0 ignores the result code and reloads the order named by the cart_order
            // extra; a missing extra does nothing.
            0 -> {
                val orderKey = result
                    .data
                    ?.getStringExtra("cart_order")

                if (orderKey != null) {
                    activity.presenter.reloadOrder(orderKey)
                }
            }

            else -> {
                // Other codes act only on RESULT_OK. With an order_key extra, only that order
                // reloads; without it, the whole list refreshes with progress shown.
                if (result.resultCode == Activity.RESULT_OK) {
                    val orderKey = result
                        .data
                        ?.getStringExtra("order_key")

                    if (orderKey == null) {
                        activity.presenter.refreshOrders(true)
                    } else {
                        activity.presenter.reloadOrder(orderKey)
                    }
                }
            }
        }
    }
}
