/*
 * Callback receiving the DeliveryAndPaymentTypeEntity of a selected payment option.
 */
package app.payment2

interface PaymentOptionListener {

    fun onPaymentOptionSelected(entity: DeliveryAndPaymentTypeEntity)
}
