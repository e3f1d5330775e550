/*
 * Registration reply holding a process ID and a signature expiry. missingData has no @Json name,
 * so it binds to the key missingData and defaults to null.
 */
package by.dorrinix.catalog.core.api.tellenix

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class TellenixRegistrationResponse(
    @Json(name = "process_id")
    val processId: String?,

    @Json(name = "sign_expiration_time")
    val signExpirationTime: Int?,

    val missingData: List<String>? = null,
) : Parcelable
