/*
 * Holds the offer ids returned in the updated_offers JSON array, as Ints.
 */
package by.dorrinix.catalog.core.api.second

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpOfferResponse (
    @Json(name = "updated_offers")
    val updatedOffers: List<Int>?,
)
