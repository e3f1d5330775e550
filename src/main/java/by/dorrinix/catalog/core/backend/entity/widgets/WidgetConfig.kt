package by.dorrinix.catalog.core.backend.entity.widgets

import by.dorrinix.catalog.core.backend.entity.widgets.config.WidgetConfigType
import by.dorrinix.catalog.core.backend.entity.widgets.config.WidgetLayoutType

/**
 * Unlike the neighbouring classes, these properties carry no SerializedName keys.
 */
data class WidgetConfig(
    val widgetConfigType: WidgetConfigType?,
    val widgetLayoutType: WidgetLayoutType?
)
