/*
 * Gson fills the reviews list and total from the matching JSON keys.
 */
package by.dorrinix.catalog.core.backend.entity.product

import com.google.gson.annotations.SerializedName

data class ProductReviewsResult(
    @SerializedName("reviews") val reviews: List<ProductReview>,
    @SerializedName("total") val total: Int
) {
}
