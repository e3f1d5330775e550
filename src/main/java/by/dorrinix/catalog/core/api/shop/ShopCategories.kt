/*
 * Holds the list of categories that Moshi reads from the categories JSON key; the list may be
 * null.
 */
package by.dorrinix.catalog.core.api.shop

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ShopCategories(
    @Json(name = "categories") val categories: List<ShopCategory>?
)
