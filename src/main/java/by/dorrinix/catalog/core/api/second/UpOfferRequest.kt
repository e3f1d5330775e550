/*
 * Carries the list of offer ids, sent as the offer_ids JSON array.
 */
package by.dorrinix.catalog.core.api.second

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpOfferRequest (
    @Json(name = "offer_ids")
    val offerIds: List<Long>?,
)
