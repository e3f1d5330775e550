/*
 * Holds a delivery town record; each field maps to the same snake_case key in Moshi JSON and
 * Firebase, which ignores extra keys.
 */
package by.dorrinix.catalog.core.api.cart

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.firebase.database.IgnoreExtraProperties
import com.google.firebase.database.PropertyName

/**
 * All-default var parameters give Kotlin's no-argument constructor and setters that Firebase
 * mapping needs.
 */
@Keep
@JsonClass(generateAdapter = true)
@IgnoreExtraProperties
data class DeliveryTown(
    @Json(name = "town_id") @get:PropertyName("town_id") @set:PropertyName("town_id") var townId: Int = 0,
    @Json(name = "town_string") @get:PropertyName("town_string") @set:PropertyName("town_string") var townString: String = "",
    @Json(name = "district_id") @get:PropertyName("district_id") @set:PropertyName("district_id") var districtId: Int = 0,
    @Json(name = "region_id") @get:PropertyName("region_id") @set:PropertyName("region_id") var regionId: Int = 0
)
