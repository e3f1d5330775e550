/*
 * Models the reply to creating a review: a map of string lists read from the error key, and the
 * review read from the data key.
 */
package by.dorrinix.catalog.core.api.shop

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateShopReviewResponse(
    @Json(name = "error") val errors: Map<String, List<String>>?,
    @Json(name = "data") val shopReview: ShopReview?
)
