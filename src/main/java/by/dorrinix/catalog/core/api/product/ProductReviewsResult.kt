/*
 * Moshi-mapped holder of a nullable ProductReview list and a nullable total, read from the keys
 * reviews and total.
 */
package by.dorrinix.catalog.core.api.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ProductReviewsResult(
    @param:Json(name = "reviews") public val reviews: List<ProductReview>?,
    @param:Json(name = "total") public val total: Int?,
)
