/*
 * Converts between UserRefreshCredentialsJson and UserRefreshCredentials for Moshi, reading a
 * missing access token as an empty string.
 */
package by.dorrinix.authentication.core.moshi

import by.dorrinix.authentication.core.entity.UserRefreshCredentials
import by.dorrinix.authentication.core.entity.UserRefreshCredentialsJson
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.Date

class UserRefreshCredentialsAdapter {

    /**
     * expiresIn is read as seconds from the moment of parsing, so 120 becomes now plus 120 000 ms,
     * and null becomes now.
     */
    @FromJson
    fun fromJson(userRefreshCredentialsJson: UserRefreshCredentialsJson) =
        UserRefreshCredentials(
            accessToken = userRefreshCredentialsJson.accessToken.orEmpty(),
            expiresIn = Date().apply { time += (userRefreshCredentialsJson.expiresIn ?: 0L) * 1000 }
        )

    /**
     * Writes the stored expiry instant as epoch milliseconds.
     */
    @ToJson
    fun toJson(userRefreshCredentials: UserRefreshCredentials) =
        UserRefreshCredentialsJson(
            accessToken = userRefreshCredentials.accessToken,
            expiresIn = userRefreshCredentials.expiresIn.time
        )
}
