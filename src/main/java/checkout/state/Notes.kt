package checkout.state

import com.google.gson.annotations.SerializedName as b_2

/**
 * All fields are nullable. payment nests ByPartsNotes, which nests MonthlyPaymentNotes.
 */
data class Notes(
        @b_2("delivery_price")
        val deliveryPrice: List<String>?,

        @b_2("delivery_term")
        val deliveryTerm: List<String>?,

        @b_2("installment_term")
        val installmentTerm: List<String>?,

        @b_2("payment")
        val payment: ByPartsNotes?
) {
    override fun toString() = "CheckoutFlowStateNotes(deliveryPrice=$deliveryPrice, deliveryTerm=$deliveryTerm, " +
            "installmentTerm=$installmentTerm, payment=$payment)"
}
