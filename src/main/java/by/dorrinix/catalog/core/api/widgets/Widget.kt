/*
 * Moshi-mapped widget record whose five fields are all nullable. Type, elements and config reuse
 * backend entity classes, so their JSON shape comes from adapters Moshi resolves for those
 * classes.
 */
package by.dorrinix.catalog.core.api.widgets

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import by.dorrinix.catalog.core.backend.entity.widgets.WidgetConfig
import by.dorrinix.catalog.core.backend.entity.widgets.WidgetType
import by.dorrinix.catalog.core.backend.entity.widgets.elements.WidgetElement

@JsonClass(generateAdapter = true)
data class Widget(
    @Json(name = "id")
    val id: String?,
    @Json(name = "type")
    val type: WidgetType?,
    @Json(name = "title")
    val title: String?,
    @Json(name = "elements")
    val elements: List<WidgetElement>?,
    @Json(name = "config")
    val config: WidgetConfig?,
)
