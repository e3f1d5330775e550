package ui.delivery

import android.view.View
import app.payment2.DeliveryAndPaymentTypeEntity
import app.payment2.PaymentOptionListener

/**
 * A tap on a delivery or payment type row (case 10 of the merged CartItemClickListener): hands the
 * row's entity to the listener; nothing happens without a listener.
 */
class PaymentOptionClickListener(
    private val listener: PaymentOptionListener?,
    private val entity: DeliveryAndPaymentTypeEntity
) : View.OnClickListener {

    override fun onClick(view: View) {
        listener?.onPaymentOptionSelected(entity)
    }
}
