/*
 * Adds a dismiss callback to payment method selection.
 */
package ui.payment

interface PaymentMethodDismissListener : PaymentMethodListener {
    fun onDismiss()
}
