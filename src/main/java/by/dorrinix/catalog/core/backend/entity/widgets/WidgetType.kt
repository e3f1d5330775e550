package by.dorrinix.catalog.core.backend.entity.widgets

import com.google.gson.annotations.SerializedName

/**
 * Each constant's SerializedName gives its lowercase wire name, for example carousel for CAROUSEL.
 */
enum class WidgetType {
    @SerializedName("schemas")
    SCHEMAS,
    @SerializedName("carousel")
    CAROUSEL,
    @SerializedName("products")
    PRODUCTS;

}
