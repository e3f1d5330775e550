/*
 * Converts between UserSocialCredentialsJson and UserSocialCredentials for Moshi. It carries
 * tokens, an expiry, a session id and two user objects.
 */
package by.dorrinix.authentication.core.moshi

import by.dorrinix.authentication.core.entity.UserSocialCredentials
import by.dorrinix.authentication.core.entity.UserSocialCredentialsJson
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.Date

class UserSocialCredentialsAdapter {

    /**
     * Null tokens and a null session id become empty strings. expiresIn seconds become now plus
     * that many thousand ms, or now if absent. socialUser and onlinerUser are passed through as
     * they are.
     */
    @FromJson
    fun fromJson(userSocialCredentialsJson: UserSocialCredentialsJson) = UserSocialCredentials(
        accessToken = userSocialCredentialsJson.accessToken.orEmpty(),
        refreshToken = userSocialCredentialsJson.refreshToken.orEmpty(),
        expiresIn = Date().apply { time += (userSocialCredentialsJson.expiresIn ?: 0L) * 1000 },
        sessionId = userSocialCredentialsJson.sessionId.orEmpty(),
        socialUser = userSocialCredentialsJson.socialUser,
        onlinerUser = userSocialCredentialsJson.onlinerUser
    )

    /**
     * The expiry goes out as absolute epoch milliseconds, and the other fields are assigned one
     * for one.
     */
    @ToJson
    fun toJson(userSocialCredentials: UserSocialCredentials) = UserSocialCredentialsJson(
        accessToken = userSocialCredentials.accessToken,
        refreshToken = userSocialCredentials.refreshToken,
        expiresIn = userSocialCredentials.expiresIn.time,
        sessionId = userSocialCredentials.sessionId,
        socialUser = userSocialCredentials.socialUser,
        onlinerUser = userSocialCredentials.onlinerUser
    )
}
