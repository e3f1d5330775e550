/*
 * Describes one delivery form field: hint resource, optional value, type, error types, a 255
 * default length and input modes.
 */
package by.dorrinix.catalog.screen.checkout.checkout_address.controller

data class DeliveryFieldData(
        val hintText: Int,
        val fieldData: String? = null,
        val fieldDataId: Int? = null,
        val fieldType: String,
        val fieldErrorTypes: List<String>,
        val inputLength: Int = 255,
        val inputTypes: List<InputMode>? = null
)
