package checkout.state

import com.google.gson.annotations.SerializedName as b_2

/**
 * Notes for by-parts payment; byParts may be null, so callers must check it.
 */
data class ByPartsNotes(
        @b_2("by_parts")
        val byParts: MonthlyPaymentNotes?
) {
    override fun toString() = "CheckoutFlowStateByPartsNotes(byParts=$byParts)"
}
