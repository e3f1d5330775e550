/*
 * Holds message strings from the "monthly_payment" key; ByPartsNotes nests this under "by_parts".
 */
package checkout.state

import com.google.gson.annotations.SerializedName

data class MonthlyPaymentNotes(
        @SerializedName("monthly_payment")
        val monthlyPayment: List<String>?
) {
    override fun toString() = "CheckoutFlowStateMonthlyPaymentNotes(monthlyPayment=$monthlyPayment)"
}
