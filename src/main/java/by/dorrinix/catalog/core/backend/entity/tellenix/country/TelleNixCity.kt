/*
 * A location given as region, area and city dictionary entries plus an address string, read by
 * Gson from the named JSON keys.
 */
package by.dorrinix.catalog.core.backend.entity.tellenix.country

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so an absent key stays null.
 */
data class TelleNixCity(
    @field:SerializedName("region")
    val region: TelleNixDictionary?,
    @field:SerializedName("area")
    val area: TelleNixDictionary?,
    @field:SerializedName("city")
    val city: TelleNixDictionary?,
    @field:SerializedName("address")
    val address: String?
)
