package by.dorrinix.catalog.core.api.cart

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.firebase.database.IgnoreExtraProperties as MappedModel
import com.google.firebase.database.PropertyName as MappedProperty

/**
 * Every property has a default so a partial JSON object can still be built. The setters carry the
 * same keys as the JSON names, so both mappings read the same field names.
 */
@Keep
@JsonClass(generateAdapter = true)
@MappedModel
data class DeliveryTown(
    @Json(name = "town_id") @get:MappedProperty("town_id") @set:MappedProperty("town_id") var townId: Int = 0,
    @Json(name = "town_string") @get:MappedProperty("town_string") @set:MappedProperty("town_string") var townString: String = "",
    @Json(name = "district_id") @get:MappedProperty("district_id") @set:MappedProperty("district_id") var districtId: Int = 0,
    @Json(name = "region_id") @get:MappedProperty("region_id") @set:MappedProperty("region_id") var regionId: Int = 0
)
