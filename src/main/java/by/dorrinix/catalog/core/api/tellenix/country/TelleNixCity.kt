package by.dorrinix.catalog.core.api.tellenix.country

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every part is optional. A response with none of these keys gives a TelleNixCity whose fields are
 * all null.
 */
@JsonClass(generateAdapter = true)
data class TelleNixCity(
  @Json(name = "region") val region: TelleNixDictionary?,
  @Json(name = "area") val area: TelleNixDictionary?,
  @Json(name = "city") val city: TelleNixDictionary?,
  @Json(name = "address") val address: String?,
)
