/*
 * Callbacks keyed by field name that read, update and clear errors on address form fields and move
 * focus.
 */
package by.dorrinix.catalog.screen.order_checkout.address

interface AddressFieldListener {

    fun getCorrectData(field: String): String?

    fun removeErrorInField(field: String)

    fun updateField(field: String, data: String)

    fun updateNextFocus(field: String)
}
