/*
 * Pairs a nullable numeric id with a nested UserFields object read from the fields key.
 */
package by.dorrinix.catalog.core.api.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserName(
    @Json(name = "id") val id: Long?,
    @Json(name = "fields") val userFields: UserFields?
)
