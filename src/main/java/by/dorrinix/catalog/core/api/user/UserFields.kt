/*
 * Holds three nullable name strings mapped from the first_name, last_name and middle_name JSON
 * keys.
 */
package by.dorrinix.catalog.core.api.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserFields(
    @Json(name = "first_name") val firstName: String?,
    @Json(name = "last_name") val lastName: String?,
    @Json(name = "middle_name") val middleName: String?
)
