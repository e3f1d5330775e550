/*
 * Holds one pickup point as parsed from JSON, with every property nullable so that absent keys
 * become null. @JsonClass(generateAdapter = true) lets Moshi pair it with
 * PickupPointInfoJsonAdapter, and each @Json name is the key used in the JSON.
 */
package by.dorrinix.catalog.core.api.pickup_points

import by.dorrinix.catalog.core.api.cart.CartPositionsPickupAddress
import by.dorrinix.catalog.core.api.shop.Workweek
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PickupPointInfo(
    @Json(name = "id")
    val id: Long?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "address")
    val address: CartPositionsPickupAddress?,
    @Json(name = "comment")
    val comment: String?,
    @Json(name = "contacts")
    val contacts: PickupPointContacts?,
    @Json(name = "store_term")
    val storeTerm: Int?,
    @Json(name = "schedule")
    val schedule: Workweek?
)
