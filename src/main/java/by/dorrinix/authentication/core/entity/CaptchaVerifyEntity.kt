/*
 * Pairs a captcha type, defaulting to "recaptcha", with a token sent under "secret".
 */
package by.dorrinix.authentication.core.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CaptchaVerifyEntity(
    @Json(name = "type")
    val type: String = "recaptcha",
    @Json(name = "secret")
    val token: String
)
