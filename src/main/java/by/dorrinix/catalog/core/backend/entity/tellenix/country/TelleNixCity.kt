package by.dorrinix.catalog.core.backend.entity.tellenix.country

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable, so a partial city entry can still be built.
 */
data class TelleNixCity(
    @field:b_2("region")
    val region: TelleNixDictionary?,
    @field:b_2("area")
    val area: TelleNixDictionary?,
    @field:b_2("city")
    val city: TelleNixDictionary?,
    @field:b_2("address")
    val address: String?
)
