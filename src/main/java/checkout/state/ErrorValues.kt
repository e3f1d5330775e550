package checkout.state

import by.dorrinix.catalog.core.backend.entity.cart.RaldaviaShortPriceContainer
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import com.google.gson.annotations.SerializedName as b_2

/**
 * Shares several field names with ErrorNotes but holds values instead of message lists.
 */
data class ErrorValues(
        @b_2("positions")
        val positions: Map<String, NewPositionPrice>?,
        @b_2("delivery_price")
        val deliveryPrice: PriceContainer?,
        @b_2("delivery_term")
        val deliveryTerm: Int?,
        @b_2("installment_info")
        val installmentInfo: RaldaviaShortPriceContainer?,
        @b_2("payment")
        val payment: ByPartsActualValue?
) {
    /**
     * payment is printed under the byPartsError label.
     */
    override fun toString() = "CheckoutFlowStateErrorValues(positions=$positions, deliveryPrice=$deliveryPrice, " +
            "deliveryTerm=$deliveryTerm, installmentInfo=$installmentInfo, byPartsError=$payment)"
}
