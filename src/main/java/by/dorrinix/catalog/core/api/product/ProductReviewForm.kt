/*
 * Holds the fields of a review form, mapped to JSON by the generated adapter.
 */
package by.dorrinix.catalog.core.api.product

import by.dorrinix.catalog.core.api.upload.PhotoUploadImages
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Several JSON keys differ from the property names: "summary" maps to reviewTitle, "text" to
 * reviewBody and "rating" to reviewRating.
 */
@JsonClass(generateAdapter = true)
data class ProductReviewForm(
    @Json(name = "author_name") val authorName: String?,
    @Json(name = "summary") val reviewTitle: String?,
    @Json(name = "text") val reviewBody: String?,
    @Json(name = "pros") val reviewPros: String?,
    @Json(name = "cons") val reviewCons: String?,
    @Json(name = "rating") val reviewRating: Int?,
    @Json(name = "images") val reviewImages: List<PhotoUploadImages>?,
    @Json(name = "dev_id") val devId: String?,
)
