package by.dorrinix.catalog.core.backend.entity.shop

import com.google.gson.annotations.SerializedName as JsonField

/**
 * JSON uses the lowercase keys. Parcels in ShopWorkweek use the constant names.
 */
enum class ShopWorkweekType {
    @JsonField("working_hours")
    WORKING_HOURS,
    @JsonField("open24h")
    OPEN_24H,
    @JsonField("holiday")
    HOLIDAY
}
