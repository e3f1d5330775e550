/*
 * Holds a page of shop products parsed from JSON. total and page fall back to 0 and Page.empty()
 * only when their keys are absent, not when they are null.
 */
package by.dorrinix.catalog.core.api.shop

import by.dorrinix.catalog.core.api.share.ShareLink
import by.dorrinix.catalog.core.backend.Page
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShopProductsResult(
    @Json(name = "positions")
    val positions: List<ShopProduct>?,
    @Json(name = "total")
    val productsCount: Int? = 0,
    @Json(name = "page")
    val page: Page? = Page.empty(),
    @Json(name = "meta")
    val meta: ShareLink?
)
