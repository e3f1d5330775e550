/*
 * Enumerates the kinds of shop schedule entry, with the JSON string Gson maps to each.
 */
package by.dorrinix.catalog.core.backend.entity.shop

import com.google.gson.annotations.SerializedName

enum class ShopWorkweekType {
    @SerializedName("working_hours")
    WORKING_HOURS,
    @SerializedName("open24h")
    OPEN_24H,
    @SerializedName("holiday")
    HOLIDAY
}
