/*
 * Holds three nullable strings mapped from the JSON keys country_code, area_code and place.
 */
package by.dorrinix.catalog.core.api.tellenix.sign

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TellenixBirthPlace(
  @Json(name = "country_code") val countryCode: String?,
  @Json(name = "area_code") val areaCode: String?,
  @Json(name = "place") val place: String?
)
