/*
 * Describes one shipping option of the cart: its type, a title, a price text and the pickups
 * offered. All four properties are nullable and have no defaults.
 */
package by.dorrinix.catalog.core.api.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import shipping.ShippingType

@JsonClass(generateAdapter = true)
data class CartPositionsShippingItem(
    @Json(name = "type")
    val type: ShippingType?,
    @Json(name = "title")
    val title: String?,
    @Json(name = "price_text")
    val priceText: String?,
    @Json(name = "pickups")
    val pickups: List<CartPositionsShippingPickup>?
)
