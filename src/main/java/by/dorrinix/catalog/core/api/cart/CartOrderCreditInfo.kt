/*
 * Holds the by-parts payment details nested under an order's by_parts_info JSON: monthly and
 * regular monthly amounts, the term, and the credit request status with its display text, each
 * null when absent.
 */
package by.dorrinix.catalog.core.api.cart

import by.dorrinix.catalog.core.api.price.PriceContainer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import by.dorrinix.catalog.core.backend.entity.cart.CreditStatus

@JsonClass(generateAdapter = true)
data class CartOrderCreditInfo(
    @Json(name = "monthly_payment")
    val monthlyPayment: PriceContainer?,
    @Json(name = "term")
    val term: Int?,
    @Json(name = "request_status")
    val requestStatus: CreditStatus?,
    @Json(name = "request_status_text")
    val requestStatusText: String?,
    @Json(name = "regular_monthly_payment")
    val regularMonthlyPayment: PriceContainer?
)
