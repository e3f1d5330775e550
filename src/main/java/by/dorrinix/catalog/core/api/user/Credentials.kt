/*
 * Carries an access token, a refresh token and an expiry date. Absent values fall back to an empty
 * string, or to the current time when the object is constructed.
 */
package by.dorrinix.catalog.core.api.user

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.util.Date

@JsonClass(generateAdapter = true)
@Parcelize
data class Credentials(
    @Json(name = "access_token")
    val accessToken: String? = "",
    @Json(name = "refresh_token")
    val refreshToken: String? = "",
    @Json(name = "expires_in")
    val expiresIn: Date? = Date()
) : Parcelable
