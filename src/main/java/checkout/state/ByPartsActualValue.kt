/*
 * Gson maps the "by_parts" key to a nullable MonthPaymentInfo, and ErrorValues holds this as its
 * payment field.
 */
package checkout.state

import by.dorrinix.catalog.core.backend.entity.credit.MonthPaymentInfo
import com.google.gson.annotations.SerializedName

data class ByPartsActualValue(
        @SerializedName("by_parts")
        val byParts: MonthPaymentInfo?
) {
    override fun toString() = "CheckoutFlowStateByPartsActualValue(byParts=$byParts)"
}
