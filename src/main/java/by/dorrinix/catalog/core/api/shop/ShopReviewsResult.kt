/*
 * Holds one page of shop reviews with the total count and paging data; page falls back to
 * Page.empty() when the object is built without it.
 */
package by.dorrinix.catalog.core.api.shop

import by.dorrinix.catalog.core.backend.Page
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ShopReviewsResult(
    @Json(name = "reviews")
    val reviews: List<ShopReview>?,

    @Json(name = "total")
    val reviewsCount: Int?,

    @Json(name = "page")
    val page: Page? = Page.empty()
)
