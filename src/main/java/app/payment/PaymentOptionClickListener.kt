/*
 * Passes a payment card or radio tap to the selection listener as the method's type, and only when
 * a listener is set.
 */
package app.payment

import android.view.View
import by.dorrinix.catalog.core.backend.entity.payment.PaymentMethod

/**
 * Source 0 is the item layout, any other value is the radio button itself.
 */
class PaymentOptionClickListener(private val holder: PaymentMethodModel.PaymentMethodHolder,
                                 private val listener: PaymentMethodModel.PaymentSelectionListener?,
                                 private val paymentMethod: PaymentMethod,
                                 private val source: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (source) {
            // A card tap reports only while the radio is unchecked, so tapping the already
            // selected card does nothing.
            0 -> if (!holder.paymentButton.isChecked && listener != null) {
                listener.onPaymentTypeSelected(paymentMethod.type)
            }
            else -> if (holder.paymentButton.isChecked && listener != null) {
                listener.onPaymentTypeSelected(paymentMethod.type)
            }
        }
    }
}
