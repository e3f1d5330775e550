/*
 * Request body carrying one optional geo_town_id, which may be null.
 */
package by.dorrinix.catalog.core.api.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeliveryTownRequest(
    @Json(name = "geo_town_id")
    val geoTownId: Int?
)
