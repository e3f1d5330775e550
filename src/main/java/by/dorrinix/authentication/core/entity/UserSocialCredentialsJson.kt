/*
 * Mirrors UserSocialCredentials with every field nullable and expires_in as a raw Long, so its
 * adapter can read a JSON object that lacks any of the keys.
 */
package by.dorrinix.authentication.core.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserSocialCredentialsJson(
    @Json(name = "access_token") val accessToken: String?,
    @Json(name = "refresh_token") val refreshToken: String?,
    @Json(name = "expires_in") val expiresIn: Long?,
    @Json(name = "session_id") val sessionId: String?,
    @Json(name = "social_user") val socialUser: SocialUser?,
    @Json(name = "onliner_user") val onlinerUser: OnlinerUser?
)
