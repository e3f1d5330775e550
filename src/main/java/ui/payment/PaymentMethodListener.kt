/*
 * Callback for a chosen PaymentMethodType, extended by the message and dismiss listeners.
 */
package ui.payment

import by.dorrinix.payment.core.entity.payment.PaymentMethodType

interface PaymentMethodListener {
    fun onPaymentMethodSelected(value: PaymentMethodType)
}
