/*
 * Describes a cashback with an amount, a percent and two nullable flags. The Kotlin names
 * isMaximum and isLimited map to the snake_case JSON keys is_maximum and is_limited.
 */
package by.dorrinix.catalog.core.api.cart

import by.dorrinix.catalog.core.api.price.PriceContainer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartPositionsPaymentCashback(
    @Json(name = "amount")
    val amount: PriceContainer?,
    @Json(name = "percent")
    val percent: Int?,
    @Json(name = "is_maximum")
    val isMaximum: Boolean?,
    @Json(name = "is_limited")
    val isLimited: Boolean?,
)
