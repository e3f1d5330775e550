/*
 * Sends a change-payment click to the view's listener, reading it only when the click happens.
 * Both action codes lead to the same onChangePaymentClick call.
 */
package by.dorrinix.catalog.ui.view

import android.view.View

import by.dorrinix.catalog.core.backend.entity.cart.PaymentType

/**
 * paymentType is captured at bind time; a null type reports isRaldavia as false.
 */
internal class PaymentClickListener constructor(private val action: Int, private val orderStatusView: OrderStatusView, private val paymentType: String?) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            // An action code other than 0 or 1 throws on click.
            CHANGE_PAYMENT, CHANGE_PAYMENT_FIRST -> orderStatusView.listener?.onChangePaymentClick(paymentType == PaymentType.RALDAVIA)
            else -> throw NullPointerException()
        }
    }

    companion object {
       const val CHANGE_PAYMENT = 0
       const val CHANGE_PAYMENT_FIRST = 1
    }
}
