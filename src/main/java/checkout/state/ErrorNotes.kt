/*
 * Gson reads an object of messages keyed by checkout section into one nullable list per JSON key,
 * and keys absent from the JSON stay null.
 */
package checkout.state

import com.google.gson.annotations.SerializedName

data class ErrorNotes(
        @SerializedName("positions") val positions: Map<String, List<String>>?,
        @SerializedName("delivery_price") val deliveryPrice: List<String>?,
        @SerializedName("delivery_term") val deliveryTerm: List<String>?,
        @SerializedName("payment") val payment: List<Any>?,
        @SerializedName("address") val address: List<String>?,
        @SerializedName("pickup_point") val pickupPoint: List<String>?,
        @SerializedName("installment_term") private val installmentTerm: List<String>?,
        @SerializedName("installment") private val installment: List<String>?,
        @SerializedName("delivery_type") private val deliveryType: List<String>?,
        @SerializedName("time_slot") val timeSlot: List<String>?,
        @SerializedName("contacts") private val contacts: List<String>?
) {
    override fun toString() = "CheckoutFlowStateErrorNotes(positions=$positions, deliveryPrice=$deliveryPrice, " +
            "deliveryTerm=$deliveryTerm, payment=$payment, address=$address, pickupPoint=$pickupPoint, " +
            "installmentTerm=$installmentTerm, installment=$installment, deliveryType=$deliveryType, " +
            "timeSlot=$timeSlot, contacts=$contacts)"
}
