/*
 * Groups the price details of an order: a FinalPrice for its positions and three PriceContainer
 * amounts for price, discount and cost, all optional.
 */
package by.dorrinix.catalog.core.api.order

import by.dorrinix.catalog.core.api.payment.FinalPrice
import by.dorrinix.catalog.core.api.price.PriceContainer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class OrderOriginalPrice(
    @Json(name = "positions") val positions: FinalPrice?,
    @Json(name = "price") val price: PriceContainer?,
    @Json(name = "discount") val discount: PriceContainer?,
    @Json(name = "cost") val cost: PriceContainer?,
)
