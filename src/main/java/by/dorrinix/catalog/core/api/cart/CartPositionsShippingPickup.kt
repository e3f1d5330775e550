/*
 * Models one pickup offered for a shipping option: an id, a term, a price, accepted payment types
 * and pickup point info. Each property is nullable and has no default, so every constructor call
 * passes all five.
 */
package by.dorrinix.catalog.core.api.cart

import by.dorrinix.catalog.core.api.delivery.PaymentTypes
import by.dorrinix.catalog.core.api.pickup_points.PickupPointInfo
import by.dorrinix.catalog.core.api.price.PriceContainer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartPositionsShippingPickup(
    @Json(name = "id")
    val id: Long?,
    @Json(name = "term")
    val term: Int?,
    @Json(name = "price")
    val price: PriceContainer?,
    @Json(name = "payment")
    val payment: PaymentTypes?,
    @Json(name = "info")
    val info: PickupPointInfo?
)
