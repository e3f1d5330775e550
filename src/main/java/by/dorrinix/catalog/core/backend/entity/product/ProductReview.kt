package by.dorrinix.catalog.core.backend.entity.product

import com.google.gson.annotations.SerializedName as JsonField
import java.util.Date

data class ProductReview(
        @JsonField("id") val id: Long,
        @JsonField("author") val author: ProductReviewAuthor,
        @JsonField("created_at") val time: Date,
        @JsonField("rating") val ratingFull: Int,
        @JsonField("summary") val summary: String,
        @JsonField("text") val body: String,
        @JsonField("images") val images: List<ProductReviewImage>,
        @JsonField("pros") val pros: String,
        @JsonField("cons") val cons: String,
        @JsonField("original_product") val originalProduct: ProductReviewOriginalProduct?
) {
    /**
     * Returns ratingFull unchanged.
     */
    val fullRating: Int
        get() = ratingFull
    /**
     * Divides the whole rating by 5 as a float, so 4 gives 0.8 and 5 gives 1.0.
     */
    val rating: Float
        get() = (ratingFull.toFloat() / 5)
}
