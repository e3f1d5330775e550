/*
 * Wraps a single login string, serialized under the JSON name "login".
 */
package by.dorrinix.authentication.core.backend.body

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecoveryBody(
        @Json(name = ("login"))
        val login: String
)
