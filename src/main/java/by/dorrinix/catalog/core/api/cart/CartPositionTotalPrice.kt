/*
 * Holds a cart position's price, discount, cost and delivery amounts plus the positions' final
 * price. All five are optional and null by default, mapped to the JSON keys price, discount, cost,
 * delivery and positions.
 */
package by.dorrinix.catalog.core.api.cart

import by.dorrinix.catalog.core.api.payment.FinalPrice
import by.dorrinix.catalog.core.api.price.PriceContainer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartPositionTotalPrice(
    @Json(name = "price")
    val price: PriceContainer? = null,
    @Json(name = "discount")
    val discount: PriceContainer? = null,
    @Json(name = "cost")
    val cost: PriceContainer? = null,
    @Json(name = "delivery")
    val delivery: PriceContainer? = null,
    @Json(name = "positions")
    val positionsPrice: FinalPrice? = null
)
