/*
 * Holds access and refresh tokens, an expiry Date and three nullable fields, each mapped by @Json
 * to its snake_case key. The first three are passed up to the UserCredentials constructor and are
 * overridden here.
 */
package by.dorrinix.authentication.core.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class UserSocialCredentials(
    @Json(name = "access_token") override val accessToken: String,
    @Json(name = "refresh_token") override val refreshToken: String,
    @Json(name = "expires_in") override val expiresIn: Date,
    @Json(name = "session_id") val sessionId: String?,
    @Json(name = "social_user") val socialUser: SocialUser?,
    @Json(name = "onliner_user") val onlinerUser: OnlinerUser?
) : UserCredentials(accessToken, refreshToken, expiresIn)
