/*
 * Holds the optional list of strings read from the "monthly_payment" JSON key.
 */
package by.dorrinix.catalog.core.api.checkout.checkout_sync

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckoutFlowStateMonthlyPaymentNotes(
    @Json(name = "monthly_payment") val monthlyPayment: List<String>?
)
