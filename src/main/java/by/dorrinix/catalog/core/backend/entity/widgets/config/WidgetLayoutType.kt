/*
 * Layout modes that Gson reads from JSON; this enum does not implement WidgetConfigType.
 */
package by.dorrinix.catalog.core.backend.entity.widgets.config

import com.google.gson.annotations.SerializedName

enum class WidgetLayoutType {
    @SerializedName("default")
    DEFAULT,

    @SerializedName("compact")
    COMPACT
}
