/*
 * Gson maps the "by_parts" key to MonthlyPaymentNotes, and Notes holds this as its payment field.
 */
package checkout.state

import com.google.gson.annotations.SerializedName

data class ByPartsNotes(
        @SerializedName("by_parts")
        val byParts: MonthlyPaymentNotes?
) {
    override fun toString() = "CheckoutFlowStateByPartsNotes(byParts=$byParts)"
}
