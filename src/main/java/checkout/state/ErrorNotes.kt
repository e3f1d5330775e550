package checkout.state

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable, so a null list and an empty list stay distinct states.
 */
data class ErrorNotes(
        @b_2("positions") val positions: Map<String, List<String>>?,
        @b_2("delivery_price") val deliveryPrice: List<String>?,
        @b_2("delivery_term") val deliveryTerm: List<String>?,
        @b_2("payment") val payment: List<Any>?,
        @b_2("address") val address: List<String>?,
        @b_2("pickup_point") val pickupPoint: List<String>?,
        @b_2("installment_term") private val installmentTerm: List<String>?,
        @b_2("installment") private val installment: List<String>?,
        @b_2("delivery_type") private val deliveryType: List<String>?,
        @b_2("time_slot") val timeSlot: List<String>?,
        @b_2("contacts") private val contacts: List<String>?
) {
    /**
     * Private fields are readable only here, so keep any new field listed in this string.
     */
    override fun toString() = "CheckoutFlowStateErrorNotes(positions=$positions, deliveryPrice=$deliveryPrice, " +
            "deliveryTerm=$deliveryTerm, payment=$payment, address=$address, pickupPoint=$pickupPoint, " +
            "installmentTerm=$installmentTerm, installment=$installment, deliveryType=$deliveryType, " +
            "timeSlot=$timeSlot, contacts=$contacts)"
}
