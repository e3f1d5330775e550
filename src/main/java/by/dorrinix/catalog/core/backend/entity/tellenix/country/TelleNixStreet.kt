package by.dorrinix.catalog.core.backend.entity.tellenix.country

import com.google.gson.annotations.SerializedName as b_2

/**
 * Extends the TelleNixCity fields with street type and street. Every field may be null.
 */
data class TelleNixStreet(
    @field:b_2("region")
    val region: TelleNixDictionary?,
    @field:b_2("area")
    val area: TelleNixDictionary?,
    @field:b_2("city")
    val city: TelleNixDictionary?,
    @field:b_2("street_type")
    val streetType: TelleNixDictionary?,
    @field:b_2("street")
    val street: TelleNixDictionary?,
    @field:b_2("address")
    val address: String?
)
