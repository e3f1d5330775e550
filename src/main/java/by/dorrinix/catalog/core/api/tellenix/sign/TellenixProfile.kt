package by.dorrinix.catalog.core.api.tellenix.sign

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both nested objects are optional; Moshi pairs this class with TellenixProfileJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class TellenixProfile(
  @Json(name = "birth_place") val birthPlace: TellenixBirthPlace?,
  @Json(name = "registration_address") val registrationAddress: TellenixRegistrationAddress?
)
