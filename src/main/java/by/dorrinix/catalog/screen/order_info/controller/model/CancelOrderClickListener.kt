package by.dorrinix.catalog.screen.order_info.controller.model

import android.view.View

/**
 * The cancel-order button (case 12 of the merged ShopReviewClickListener): tells the listener,
 * when there is one.
 */
class CancelOrderClickListener(private val listener: OrderCancelModel.CancelOrderListener?) : View.OnClickListener {

    override fun onClick(v: View) {
        listener?.onCancelClick()
    }
}
