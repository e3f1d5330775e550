/*
 * Callbacks through which address input fields report value edits, focus moves, error clearing and
 * data requests, each keyed by field name.
 */
package by.dorrinix.catalog.screen.order_checkout.address

interface ChangeListener {

    fun updateField(fieldName : String, value: String)

    fun updateNextFocus(fieldName : String)

    fun removeErrorInField(fieldName : String)

    fun getCorrectData(fieldName: String) : String
}
