package by.dorrinix.catalog.core.backend.entity.widgets.config

import com.google.gson.annotations.SerializedName

/**
 * Each constant's configName() returns the same text as its SerializedName name; keep the two equal
 * when adding a constant.
 */
enum class WidgetCarouselConfig : WidgetConfigType {
    @SerializedName("big")
    BIG {
        override fun configName(): String = "big"
    },

    @SerializedName("small")
    SMALL {
        override fun configName(): String = "small"
    }
}
