package by.dorrinix.catalog.core.backend.entity.tellenix.country

import com.google.gson.annotations.SerializedName

/**
 * Extends the TelleNixCity fields with street type and street. Every field may be null.
 */
data class TelleNixStreet(
    @field:SerializedName("region")
    val region: TelleNixDictionary?,
    @field:SerializedName("area")
    val area: TelleNixDictionary?,
    @field:SerializedName("city")
    val city: TelleNixDictionary?,
    @field:SerializedName("street_type")
    val streetType: TelleNixDictionary?,
    @field:SerializedName("street")
    val street: TelleNixDictionary?,
    @field:SerializedName("address")
    val address: String?
)
