/*
 * Holds one page of shop reviews plus the total count. page falls back to Page.empty() when a
 * Kotlin caller omits it.
 */
package by.dorrinix.catalog.core.backend.entity.shop

import by.dorrinix.catalog.core.backend.Page
import com.google.gson.annotations.SerializedName

class ShopReviewsResult(
        @SerializedName("reviews") val reviews: List<ShopReview>,
        @SerializedName("total") val reviewsCount: Int,
        @SerializedName("page") val page: Page = Page.empty()
)
