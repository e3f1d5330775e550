/*
 * Moshi-mapped page payload pairing an optional page id, read from key "id", with its optional
 * widget list.
 */
package by.dorrinix.catalog.core.api.widgets

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PageWidgets(
    @Json(name = "id")
    val pageId: String?,
    @Json(name = "widgets")
    val widgets: List<Widget>?,
)
