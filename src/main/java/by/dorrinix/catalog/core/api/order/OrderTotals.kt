/*
 * Groups an order's optional totals: a FinalPrice for delivery and two OrderOriginalPrice
 * breakdowns under the keys "original" and "delivered".
 */
package by.dorrinix.catalog.core.api.order

import by.dorrinix.catalog.core.api.payment.FinalPrice
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class OrderTotals(
    @Json(name = "delivery") val delivery: FinalPrice?,
    @Json(name = "original") val original: OrderOriginalPrice?,
    @Json(name = "delivered") val delivered: OrderOriginalPrice?,
)
