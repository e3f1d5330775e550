/*
 * Carries one nullable Boolean, serialized under the JSON key use_loyalty_points.
 */
package by.dorrinix.catalog.core.api.tellenix

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TellenixUse(
    @Json(name = "use_loyalty_points")
    val useLoyaltyPoints: Boolean?,
)
