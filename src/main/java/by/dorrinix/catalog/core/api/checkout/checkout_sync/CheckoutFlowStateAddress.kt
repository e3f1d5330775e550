/*
 * Describes a checkout address in the form Moshi reads and writes it, mapping each snake_case JSON
 * key to a property and exposing it through GeoAddress, whose town comes from geoTown.
 */
package by.dorrinix.catalog.core.api.checkout.checkout_sync

import androidx.annotation.Keep

import by.dorrinix.catalog.core.api.pickup_points.PointCoordinates

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import geo.GeoAddress

@Keep
@JsonClass(generateAdapter = true)
data class CheckoutFlowStateAddress(
    @Json(name = "geo_town_id") override val geoTownId: Int? = null,
    @Json(name = "id") val id: Long? = null,
    @Json(name = "geo_town") val geoTown: String? = null,
    @Json(name = "summary") override val summary: String? = null,
    @Json(name = "street") val street: String? = "",
    @Json(name = "building") val building: String? = "",
    @Json(name = "apartment") val apartment: String? = "",
    @Json(name = "block") val block: String? = "",
    @Json(name = "entrance") val entrance: String? = "",
    @Json(name = "floor") val floor: String? = "",
    @Json(name = "comment") val comment: String? = null,
    @Json(name = "coordinates") override val coordinates: PointCoordinates? = null
) : GeoAddress {
    override val town: String?
        get() = geoTown

    /**
     * True when street is null or empty; building, apartment and the other parts are not checked,
     * so an address with only a building still counts as empty.
     */
    val isInfoEmpty: Boolean
        get() = street.isNullOrEmpty()
}
