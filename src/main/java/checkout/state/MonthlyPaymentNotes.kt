package checkout.state

import com.google.gson.annotations.SerializedName as b_2

/**
 * Message list for the monthly payment; null stays distinct from empty.
 */
data class MonthlyPaymentNotes(
        @b_2("monthly_payment")
        val monthlyPayment: List<String>?
) {
    override fun toString() = "CheckoutFlowStateMonthlyPaymentNotes(monthlyPayment=$monthlyPayment)"
}
