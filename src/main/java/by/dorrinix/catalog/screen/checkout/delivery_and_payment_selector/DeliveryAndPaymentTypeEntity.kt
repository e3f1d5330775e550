/*
 * Describes one option: its type, an Int name, availability, selection and optional icons; only
 * type is mutable.
 */
package by.dorrinix.catalog.screen.checkout.delivery_and_payment_selector

data class DeliveryAndPaymentTypeEntity(
    var type: DeliveryAndPaymentType,
    val name: Int,
    val isAvailable: Boolean = true,
    val isSelected: Boolean = false,
    val icon: Int? = null,
    val disableIcon: Int? = null
)
