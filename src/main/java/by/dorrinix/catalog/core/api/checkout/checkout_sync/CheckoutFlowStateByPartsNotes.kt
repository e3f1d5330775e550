/*
 * Holds the by_parts notes of a checkout state as monthly payment notes, serialized with Moshi.
 */
package by.dorrinix.catalog.core.api.checkout.checkout_sync

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckoutFlowStateByPartsNotes(
    @Json(name = "by_parts") val byParts: CheckoutFlowStateMonthlyPaymentNotes?,
)
