/*
 * Holds a flat JSON object with one nullable property per key, so any key missing from the input
 * stays null. Most values are string lists, positions maps strings to string lists, and payment
 * allows list elements of any JSON type.
 */
package by.dorrinix.catalog.core.api.checkout.checkout_sync

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckoutFlowStateErrorNotes(
    @Json(name = "positions")
    val positions: Map<String, List<String>>?,
    @Json(name = "delivery_price")
    val deliveryPrice: List<String>?,
    @Json(name = "delivery_term")
    val deliveryTerm: List<String>?,
    @Json(name = "payment")
    val payment: List<Any>?,
    @Json(name = "address")
    val address: List<String>?,
    @Json(name = "pickup_point")
    val pickupPoint: List<String>?,
    @Json(name = "installment_term")
    val installmentTerm: List<String>?,
    @Json(name = "installment")
    val installment: List<String>?,
    @Json(name = "delivery_type")
    val deliveryType: List<String>?,
    @Json(name = "time_slot")
    val timeSlot: List<String>?,
    @Json(name = "contacts")
    val contacts: List<String>?
)
