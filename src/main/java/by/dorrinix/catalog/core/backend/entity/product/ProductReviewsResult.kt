package by.dorrinix.catalog.core.backend.entity.product

import ct.b_2

/**
 * total is a separate field, not derived from reviews.size.
 */
data class ProductReviewsResult(
    @b_2("reviews") val reviews: List<ProductReview>,
    @b_2("total") val total: Int
) {
}
