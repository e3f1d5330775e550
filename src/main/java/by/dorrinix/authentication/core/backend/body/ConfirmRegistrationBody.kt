/*
 * Request body holding the single confirmation key, written to JSON as "key".
 */
package by.dorrinix.authentication.core.backend.body

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfirmRegistrationBody(
    @Json(name = "key")
    val key: String
)
