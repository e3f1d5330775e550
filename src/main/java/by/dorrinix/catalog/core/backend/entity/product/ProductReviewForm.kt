package by.dorrinix.catalog.core.backend.entity.product

import by.dorrinix.catalog.core.backend.entity.upload.PhotoUploadImages
import com.google.gson.annotations.SerializedName as b_2

/**
 * devId is the only nullable field; every other value must be supplied to build a form.
 */
data class ProductReviewForm(
    @b_2("author_name") val authorName: String,
    @b_2("summary") val reviewTitle: String,
    @b_2("text") val reviewBody: String,
    @b_2("pros") val reviewPros: String,
    @b_2("cons") val reviewCons: String,
    @b_2("rating") val reviewRating: Int,
    @b_2("images") val reviewImages: List<PhotoUploadImages>,
    @b_2("dev_id") val devId: String?
) {
}
