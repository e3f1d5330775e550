/*
 * Wraps an SMS code string, serialized under the JSON name "code".
 */
package by.dorrinix.authentication.core.backend.body

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SmsCodeBody(
        @Json(name = "code")
        val smsCode: String
)
