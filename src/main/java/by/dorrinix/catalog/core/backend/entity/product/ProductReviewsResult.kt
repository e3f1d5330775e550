package by.dorrinix.catalog.core.backend.entity.product

import com.google.gson.annotations.SerializedName as b_2

/**
 * total is a separate field, not derived from reviews.size.
 */
data class ProductReviewsResult(
    @b_2("reviews") val reviews: List<ProductReview>,
    @b_2("total") val total: Int
) {
}
