package by.dorrinix.catalog.core.backend.entity.widgets.config

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Each configName() string matches the constant's JsonField name.
 */
enum class WidgetSchemasConfig : WidgetConfigType {
    @JsonField("vertical")
    VERTICAL {
        override fun configName(): String = "vertical"
    },

    @JsonField("horizontal")
    HORIZONTAL {
        override fun configName(): String = "horizontal"
    }
}
