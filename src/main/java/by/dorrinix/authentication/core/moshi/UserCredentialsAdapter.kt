/*
 * Converts between the UserCredentialsJson shape and UserCredentials for Moshi. Null tokens become
 * empty strings, and toJson writes the stored expiry instant as epoch milliseconds.
 */
package by.dorrinix.authentication.core.moshi

import by.dorrinix.authentication.core.entity.UserCredentials
import by.dorrinix.authentication.core.entity.UserCredentialsJson
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.Date

class UserCredentialsAdapter {

    /**
     * expiresIn is read as seconds from the moment of parsing, so 3600 gives now plus 3 600 000
     * ms, and a missing value gives now.
     */
    @FromJson
    fun fromJson(userCredentialsJson: UserCredentialsJson) = UserCredentials(
        accessToken = userCredentialsJson.accessToken.orEmpty(),
        refreshToken = userCredentialsJson.refreshToken.orEmpty(),
        expiresIn = Date().apply { time += (userCredentialsJson.expiresIn ?: 0L) * 1000 }
    )

    @ToJson
    fun toJson(userCredentials: UserCredentials) = UserCredentialsJson(
        accessToken = userCredentials.accessToken,
        refreshToken = userCredentials.refreshToken,
        expiresIn = userCredentials.expiresIn.time
    )
}
