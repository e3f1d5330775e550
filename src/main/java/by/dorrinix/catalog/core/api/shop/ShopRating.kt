/*
 * Carries a rating, its value and a percent kept as a string, all nullable and without defaults.
 */
package by.dorrinix.catalog.core.api.shop

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ShopRating(
    @Json(name = "rating")
    val rating: Int?,
    @Json(name = "value")
    val value: Int?,
    @Json(name = "percent")
    val percent: String?
)
