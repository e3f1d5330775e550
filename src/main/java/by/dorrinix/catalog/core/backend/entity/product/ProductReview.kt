/*
 * Models one product review parsed by Gson, including its author, a Date timestamp, images and an
 * optional original product; unlike its author classes it is not Parcelable.
 */
package by.dorrinix.catalog.core.backend.entity.product

import com.google.gson.annotations.SerializedName
import java.util.Date

data class ProductReview(
        @SerializedName("id") val id: Long,
        @SerializedName("author") val author: ProductReviewAuthor,
        @SerializedName("created_at") val time: Date,
        @SerializedName("rating") val ratingFull: Int,
        @SerializedName("summary") val summary: String,
        @SerializedName("text") val body: String,
        @SerializedName("images") val images: List<ProductReviewImage>,
        @SerializedName("pros") val pros: String,
        @SerializedName("cons") val cons: String,
        @SerializedName("original_product") val originalProduct: ProductReviewOriginalProduct?
) {
    /**
     * Same value as ratingFull under another name.
     */
    val fullRating: Int
        get() = ratingFull
    /**
     * Divides by 5, so a rating of 4 gives 0.8.
     */
    val rating: Float
        get() = (ratingFull.toFloat() / 5)
}
