/*
 * Moshi maps the keys rate, email and text; as a data class it compares by value.
 */
package by.dorrinix.catalog.core.api.review

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppReview(
    @Json(name = "rate") val rate: Int?,
    @Json(name = "email") val email: String?,
    @Json(name = "text") val text: String?
)
