/*
 * Describes one product review as Moshi maps it from JSON: an id, an author, a creation time, a
 * numeric rating, summary and body text, attached images, pros, cons and an original-product
 * reference; every field is nullable.
 */
package by.dorrinix.catalog.core.api.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Several Kotlin names differ from their keys: "created_at" becomes time, "rating" becomes
 * ratingFull and "text" becomes body; unlike the parameter and price classes, this one is not
 * Parcelable.
 */
@JsonClass(generateAdapter = true)
public data class ProductReview(
    @Json(name = "id") public val id: Long?,
    @Json(name = "author") public val author: ProductReviewAuthor?,
    @Json(name = "created_at") public val time: Date?,
    @Json(name = "rating") public val ratingFull: Int?,
    @Json(name = "summary") public val summary: String?,
    @Json(name = "text") public val body: String?,
    @Json(name = "images") public val images: List<ProductReviewImage>?,
    @Json(name = "pros") public val pros: String?,
    @Json(name = "cons") public val cons: String?,
    @Json(name = "original_product") public val originalProduct: ProductReviewOriginalProduct?
)
