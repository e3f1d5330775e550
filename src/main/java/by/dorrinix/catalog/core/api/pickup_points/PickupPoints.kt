/*
 * A wrapper for the JSON key pickup_points; the list may be null when the key is absent.
 */
package by.dorrinix.catalog.core.api.pickup_points

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PickupPoints(
    @Json(name = "pickup_points") val points: List<PickupPointShopInformation>?
)
