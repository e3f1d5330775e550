/*
 * An optional code and name pair that the city and street types use for each place level.
 */
package by.dorrinix.catalog.core.api.tellenix.country

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TelleNixDictionary(
  @Json(name = "code") val code: String?,
  @Json(name = "name") val name: String?
)
