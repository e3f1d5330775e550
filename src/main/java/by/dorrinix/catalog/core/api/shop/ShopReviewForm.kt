/*
 * Holds seven nullable review values, each tied by @Json to a JSON key that differs from its
 * property name, such as "contact" for authorPhone.
 */
package by.dorrinix.catalog.core.api.shop

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShopReviewForm(
    @Json(name = "author") val authorName: String?,
    @Json(name = "contact") val authorPhone: String?,
    @Json(name = "is_phone_shared") val authorPhonePublic: Int?,
    @Json(name = "summary") val reviewTitle: String?,
    @Json(name = "content") val reviewBody: String?,
    @Json(name = "rating") val reviewRating: Int?,
    @Json(name = "order_key") val orderKey: String?,
)
