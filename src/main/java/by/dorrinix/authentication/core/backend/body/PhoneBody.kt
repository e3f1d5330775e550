/*
 * Holds one phone string that Moshi reads and writes as the JSON field "phone".
 */
package by.dorrinix.authentication.core.backend.body

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhoneBody(
  @Json(name = "phone")
  val phone: String
)
