/*
 * Describes one widget on a page by its type, title, elements and config, each nullable as parsed
 * by Gson.
 */
package by.dorrinix.catalog.core.backend.entity.widgets

import by.dorrinix.catalog.core.backend.entity.widgets.elements.WidgetElement
import com.google.gson.annotations.SerializedName

/**
 * Gson maps a type value matching no WidgetType wire name to null.
 */
data class Widget(
    @SerializedName("id")
    val id: String?,
    @SerializedName("type")
    val type: WidgetType?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("elements")
    val elements: List<WidgetElement>?,
    @SerializedName("config")
    val config: WidgetConfig?
)
