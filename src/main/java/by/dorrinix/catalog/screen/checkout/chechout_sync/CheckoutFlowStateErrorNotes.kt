/*
 * Holds lists of messages that Gson reads from JSON: one nullable list per named key, plus a map
 * of lists for positions.
 */
package by.dorrinix.catalog.screen.checkout.chechout_sync

import com.google.gson.annotations.SerializedName

/**
 * Any key missing from the JSON leaves its property null, so check each one before use.
 */
data class CheckoutFlowStateErrorNotes(
    @SerializedName("positions")
    val positions: Map<String, @JvmSuppressWildcards List<String>>?,
    @SerializedName("delivery_price")
    val deliveryPrice: List<String>?,
    @SerializedName("delivery_term")
    val deliveryTerm: List<String>?,
    @SerializedName("payment")
    val payment: List<String>?,
    @SerializedName("address")
    val address: List<String>?,
    @SerializedName("pickup_point")
    val pickupPoint: List<String>?,
    @SerializedName("installment_term")
    val installmentTerm: List<String>?,
    @SerializedName("installment")
    val installment: List<String>?,
)
