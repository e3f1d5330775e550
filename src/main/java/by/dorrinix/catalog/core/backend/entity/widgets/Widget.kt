package by.dorrinix.catalog.core.backend.entity.widgets

import by.dorrinix.catalog.core.backend.entity.widgets.elements.WidgetElement
import com.google.gson.annotations.SerializedName as JsonField

/**
 * Every field is nullable, so a widget may arrive without a type, elements or config.
 */
data class Widget(
    @JsonField("id")
    val id: String?,
    @JsonField("type")
    val type: WidgetType?,
    @JsonField("title")
    val title: String?,
    @JsonField("elements")
    val elements: List<WidgetElement>?,
    @JsonField("config")
    val config: WidgetConfig?
)
