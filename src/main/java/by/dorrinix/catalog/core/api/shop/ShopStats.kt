/*
 * Wraps the list of shop ratings read from the JSON key ratings.
 */
package by.dorrinix.catalog.core.api.shop

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ShopStats(
    @Json(name = "ratings")
    val ratings: List<ShopRating>?
)
