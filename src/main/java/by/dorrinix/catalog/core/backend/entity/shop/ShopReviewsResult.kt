package by.dorrinix.catalog.core.backend.entity.shop

import by.dorrinix.catalog.core.backend.Page
import com.google.gson.annotations.SerializedName as JsonField

/**
 * page falls back to Page.empty() when the constructor is called without one.
 */
class ShopReviewsResult(
        @JsonField("reviews") val reviews: List<ShopReview>,
        @JsonField("total") val reviewsCount: Int,
        @JsonField("page") val page: Page = Page.empty()
)
