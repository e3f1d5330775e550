/*
 * Carries the by_parts installment info of a checkout state, which its Moshi adapter reads and
 * writes.
 */
package by.dorrinix.catalog.core.api.checkout.checkout_sync

import by.dorrinix.catalog.core.api.credit.MonthPaymentInfo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckoutFlowStateByPartsActualValue(
    @Json(name = "by_parts") val byParts: MonthPaymentInfo?,
)
