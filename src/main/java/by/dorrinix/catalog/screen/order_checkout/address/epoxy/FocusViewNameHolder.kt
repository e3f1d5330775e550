/*
 * Two holders are equal only when both focusName and randomInt match, because data class equality
 * compares every constructor property.
 */
package by.dorrinix.catalog.screen.order_checkout.address.epoxy

data class FocusViewNameHolder(val focusName : String, val randomInt: String = "")
