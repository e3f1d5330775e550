/*
 * Response holding a bank user id, an SMS expiry date and an SMS lock time, all optional, readable
 * from JSON and passable between Android components as a Parcelable.
 */
package by.dorrinix.catalog.core.api.tellenix

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.util.Date

@JsonClass(generateAdapter = true)
@Parcelize
data class IdentifyTellenixResponse(
    @Json(name = "bank_user_id")
    public val bankUserId: String? = null,
    @Json(name = "sms_expires_at")
    public val smsExpiresAt: Date? = null,
    @Json(name = "sms_locked_time")
    public val smsLockedTime: Int? = null,
) : Parcelable
