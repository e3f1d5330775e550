package by.dorrinix.catalog.screen.order_info.controller.model

import android.view.View

/**
 * The prime order's support link (case 24 of the cart's merged item click listener): the order's
 * key goes to the row's listener.
 */
class PrimeSupportClickListener(val listener: PrimeInfoModel.PrimeInfoListener?, val orderKey: String) : View.OnClickListener {

    override fun onClick(v: View) {
        listener?.onSupportClick(orderKey)
    }
}
