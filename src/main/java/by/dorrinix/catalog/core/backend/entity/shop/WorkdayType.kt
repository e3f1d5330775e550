package by.dorrinix.catalog.core.backend.entity.shop

import com.google.gson.annotations.SerializedName as JsonField

/**
 * In ShopWorkweek, parcelled by constant name, so renaming one changes the parcel format.
 */
enum class WorkdayType {
    @JsonField("monday")
    MONDAY,
    @JsonField("tuesday")
    TUESDAY,
    @JsonField("wednesday")
    WEDNESDAY,
    @JsonField("thursday")
    THURSDAY,
    @JsonField("friday")
    FRIDAY,
    @JsonField("saturday")
    SATURDAY,
    @JsonField("sunday")
    SUNDAY
}
