/*
 * Holds a pickup address read from JSON, with its street parts, coordinates and a comment, and
 * exposes it through GeoAddress. Four properties override GeoAddress members, and the JSON key
 * geo_town fills the property town. Every field is nullable, so any key may be missing.
 */
package by.dorrinix.catalog.core.api.cart

import by.dorrinix.catalog.core.api.pickup_points.PointCoordinates
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import geo.GeoAddress

@JsonClass(generateAdapter = true)
data class CartPositionsPickupAddress(
    @Json(name = "geo_town_id")
    override val geoTownId: Int?,
    @Json(name = "geo_town")
    override val town: String?,
    @Json(name = "summary")
    override val summary: String?,
    @Json(name = "street")
    val street: String?,
    @Json(name = "building")
    val building: String?,
    @Json(name = "block")
    val block: String?,
    @Json(name = "floor")
    val floor: String?,
    @Json(name = "entrance")
    val entrance: String?,
    @Json(name = "apartment")
    val apartment: String?,
    @Json(name = "coordinates")
    override val coordinates: PointCoordinates?,
    @Json(name = "comment")
    val comment: String?,
) : GeoAddress
