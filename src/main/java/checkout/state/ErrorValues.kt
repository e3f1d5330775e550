/*
 * Carries values sent along with checkout errors: new prices keyed by position, delivery price and
 * term, a short installment price and by-parts payment info, each null when missing from the JSON.
 */
package checkout.state

import by.dorrinix.catalog.core.backend.entity.cart.RaldaviaShortPriceContainer
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import com.google.gson.annotations.SerializedName

data class ErrorValues(
        @SerializedName("positions")
        val positions: Map<String, NewPositionPrice>?,
        @SerializedName("delivery_price")
        val deliveryPrice: PriceContainer?,
        @SerializedName("delivery_term")
        val deliveryTerm: Int?,
        @SerializedName("installment_info")
        val installmentInfo: RaldaviaShortPriceContainer?,
        @SerializedName("payment")
        val payment: ByPartsActualValue?
) {
    /**
     * The payment field is printed under the label byPartsError, so log text differs from the
     * field name.
     */
    override fun toString() = "CheckoutFlowStateErrorValues(positions=$positions, deliveryPrice=$deliveryPrice, " +
            "deliveryTerm=$deliveryTerm, installmentInfo=$installmentInfo, byPartsError=$payment)"
}
