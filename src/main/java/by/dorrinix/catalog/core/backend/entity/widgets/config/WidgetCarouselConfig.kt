package by.dorrinix.catalog.core.backend.entity.widgets.config

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Each constant's configName() returns the same text as its JsonField name; keep the two equal
 * when adding a constant.
 */
enum class WidgetCarouselConfig : WidgetConfigType {
    @JsonField("big")
    BIG {
        override fun configName(): String = "big"
    },

    @JsonField("small")
    SMALL {
        override fun configName(): String = "small"
    }
}
