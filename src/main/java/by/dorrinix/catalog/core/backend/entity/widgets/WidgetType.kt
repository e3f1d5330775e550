package by.dorrinix.catalog.core.backend.entity.widgets

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Each constant's JsonField gives its lowercase wire name, for example carousel for CAROUSEL.
 */
enum class WidgetType {
    @JsonField("schemas")
    SCHEMAS,
    @JsonField("carousel")
    CAROUSEL,
    @JsonField("products")
    PRODUCTS;

}
