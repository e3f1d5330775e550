/*
 * Gson reads notes on delivery price, delivery term and installment term as string lists, and
 * reads payment notes through ByPartsNotes, along the path payment.by_parts.monthly_payment.
 */
package checkout.state

import com.google.gson.annotations.SerializedName

data class Notes(
        @SerializedName("delivery_price")
        val deliveryPrice: List<String>?,

        @SerializedName("delivery_term")
        val deliveryTerm: List<String>?,

        @SerializedName("installment_term")
        val installmentTerm: List<String>?,

        @SerializedName("payment")
        val payment: ByPartsNotes?
) {
    override fun toString() = "CheckoutFlowStateNotes(deliveryPrice=$deliveryPrice, deliveryTerm=$deliveryTerm, " +
            "installmentTerm=$installmentTerm, payment=$payment)"
}
