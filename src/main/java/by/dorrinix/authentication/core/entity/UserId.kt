/*
 * Holds a single optional id string, read from and written to the JSON key id.
 */
package by.dorrinix.authentication.core.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserId(
    @Json(name = "id")
    val userId: String?
)
