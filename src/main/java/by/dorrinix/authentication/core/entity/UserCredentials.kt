/*
 * Holds an access token, a refresh token and an expiry Date, and can be read from JSON through
 * Moshi or passed as a Parcelable. writeToParcel writes the two strings and then the Date as a
 * Serializable, and the Parcel constructor reads them back in that same order.
 */
package by.dorrinix.authentication.core.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
open class UserCredentials constructor(
    @Json(name = "access_token")
    open val accessToken: String,

    @Json(name = "refresh_token")
    open val refreshToken: String,

    @Json(name = "expires_in")
    open val expiresIn: Date
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(accessToken)
        dest.writeString(refreshToken)
        dest.writeSerializable(expiresIn)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserCredentials> = object : Parcelable.Creator<UserCredentials> {
            override fun createFromParcel(source: Parcel): UserCredentials {
                return UserCredentials(source)
            }

            override fun newArray(size: Int): Array<UserCredentials?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A null string read from the parcel becomes the empty string, so the non-null properties
     * always receive a value.
     */
    constructor(source: Parcel) : this(
            source.readString() ?: "",
            source.readString() ?: "",
            source.readSerializable() as Date
    )
}
