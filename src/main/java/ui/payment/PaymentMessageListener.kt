/*
 * Adds warning and error callbacks, each taking a message string, to payment method selection.
 */
package ui.payment

interface PaymentMessageListener : PaymentMethodListener {
    fun onWarning(message: String)
    fun onError(message: String)
}
