/*
 * Holds a review as submitted; Gson writes each property under its annotated JSON key, so renaming
 * a property keeps the wire name.
 */
package by.dorrinix.catalog.core.backend.entity.product

import by.dorrinix.catalog.core.backend.entity.upload.PhotoUploadImages
import com.google.gson.annotations.SerializedName

/**
 * Only devId is nullable among the properties.
 */
data class ProductReviewForm(
    @SerializedName("author_name") val authorName: String,
    @SerializedName("summary") val reviewTitle: String,
    @SerializedName("text") val reviewBody: String,
    @SerializedName("pros") val reviewPros: String,
    @SerializedName("cons") val reviewCons: String,
    @SerializedName("rating") val reviewRating: Int,
    @SerializedName("images") val reviewImages: List<PhotoUploadImages>,
    @SerializedName("dev_id") val devId: String?
) {
}
