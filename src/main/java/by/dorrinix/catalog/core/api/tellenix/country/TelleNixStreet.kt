/*
 * Describes a street as optional code and name pairs from region down to street type and street,
 * plus an optional free address string.
 */
package by.dorrinix.catalog.core.api.tellenix.country

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TelleNixStreet(
  @Json(name = "region") val region: TelleNixDictionary?,
  @Json(name = "area") val area: TelleNixDictionary?,
  @Json(name = "city") val city: TelleNixDictionary?,
  @Json(name = "street_type") val streetType: TelleNixDictionary?,
  @Json(name = "street") val street: TelleNixDictionary?,
  @Json(name = "address") val address: String?,
)
