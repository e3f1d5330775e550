package by.dorrinix.catalog.core.api.pickup_points

import geo.GeoAddress
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only geoTownId, town, coordinates and summary come from GeoAddress. Street through floor exist
 * only here, and every field may be null.
 */
@JsonClass(generateAdapter = true)
data class PickupPointAddress(
	@Json(name = "geo_town_id") override val geoTownId: Int?,
	@Json(name = "town") override val town: String?,
	@Json(name = "street") val street: String?,
	@Json(name = "building") val building: String?,
	@Json(name = "apartment") val apartment: String?,
	@Json(name = "block") val block: String?,
	@Json(name = "entrance") val entrance: String?,
	@Json(name = "floor") val floor: String?,
	@Json(name = "coordinates") override val coordinates: PointCoordinates?,
	@Json(name = "summary") override val summary: String?
) : GeoAddress
