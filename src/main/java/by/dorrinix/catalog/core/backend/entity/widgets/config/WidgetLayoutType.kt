package by.dorrinix.catalog.core.backend.entity.widgets.config

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Does not implement WidgetConfigType, so these constants have no configName().
 */
enum class WidgetLayoutType {
    @JsonField("default")
    DEFAULT,

    @JsonField("compact")
    COMPACT
}
