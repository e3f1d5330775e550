/*
 * Callback with one method that receives the chosen delivery or payment type entity.
 */
package by.dorrinix.catalog.screen.checkout.delivery_and_payment_selector

interface CheckoutSelectorChangeListener {
    fun onTypeSelected(entity: DeliveryAndPaymentTypeEntity)
}
