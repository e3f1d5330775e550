package by.dorrinix.catalog.core.api.tellenix.sign

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All eight fields are nullable, so a partial address parses; Moshi pairs this class with
 * TellenixRegistrationAddressJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class TellenixRegistrationAddress(
  @Json(name = "country_code") val countryCode: String?,
  @Json(name = "area_code") val areaCode: String?,
  @Json(name = "place") val place: String?,
  @Json(name = "street_type_code") val streetTypeCode: String?,
  @Json(name = "street") val street: String?,
  @Json(name = "house") val house: String?,
  @Json(name = "building") val building: String?,
  @Json(name = "flat") val flat: String?
)
