/*
 * Two orientation choices that Gson reads from JSON text, where configName() returns that same
 * text through WidgetConfigType.
 */
package by.dorrinix.catalog.core.backend.entity.widgets.config

import com.google.gson.annotations.SerializedName

/**
 * Each configName() string matches the constant's SerializedName name.
 */
enum class WidgetSchemasConfig : WidgetConfigType {
    /**
     * For a JSON name matching neither constant, Gson yields null instead of a constant.
     */
    @SerializedName("vertical")
    VERTICAL {
        override fun configName(): String = "vertical"
    },

    @SerializedName("horizontal")
    HORIZONTAL {
        override fun configName(): String = "horizontal"
    }
}
