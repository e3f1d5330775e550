/*
 * Holds one period option of a payment method section as read from JSON: its term, its disabled
 * and promo flags, and its monthly payment amount.
 */
package by.dorrinix.catalog.core.api.payment

import by.dorrinix.catalog.core.api.price.PriceContainer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentMethodSectionPeriod(
    @Json(name = "term") val term: Int?,
    @Json(name = "disabled") val disabled: Boolean?,
    @Json(name = "promo") val promo: Boolean?,
    @Json(name = "monthly_payment") val monthlyPayment: PriceContainer?
)
