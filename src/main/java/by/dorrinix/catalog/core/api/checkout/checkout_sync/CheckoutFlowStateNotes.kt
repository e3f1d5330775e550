/*
 * Holds checkout notes read from JSON: three optional string lists for delivery price, delivery
 * term and installment term, plus optional payment notes.
 */
package by.dorrinix.catalog.core.api.checkout.checkout_sync

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckoutFlowStateNotes(
    @Json(name = "delivery_price")
    val deliveryPrice: List<String>?,
    @Json(name = "delivery_term")
    val deliveryTerm: List<String>?,
    @Json(name = "installment_term")
    val installmentTerm: List<String>?,
    @Json(name = "payment")
    val payment: CheckoutFlowStateByPartsNotes?
)
