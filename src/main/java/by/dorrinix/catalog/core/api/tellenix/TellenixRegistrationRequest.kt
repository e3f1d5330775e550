/*
 * Request body carrying auth_code, which must be present, plus auth_type, which defaults to null,
 * and a nullable bank_user_id.
 */
package by.dorrinix.catalog.core.api.tellenix

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TellenixRegistrationRequest(
    @Json(name = "auth_type")
    val authType: String? = null,

    @Json(name = "auth_code")
    val authCode: String,

    @Json(name = "bank_user_id")
    val bankUserId: String?,
)
