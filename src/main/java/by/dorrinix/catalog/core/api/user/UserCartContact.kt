/*
 * Holds contact details for a cart as six nullable strings, read from JSON through Moshi and
 * passed between Android components as a Parcelable.
 */
package by.dorrinix.catalog.core.api.user

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserCartContact(
    @Json(name = "name") val name: String?,
    @Json(name = "email") val email: String?,
    @Json(name = "first_name") val firstName: String?,
    @Json(name = "last_name") val lastName: String?,
    @Json(name = "middle_name") val middleName: String?,
    @Json(name = "phone") val phone: String?,
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Writes the six strings in declaration order; writeString records null itself, so no presence
     * flags are needed.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(name)
            writeString(email)
            writeString(firstName)
            writeString(lastName)
            writeString(middleName)
            writeString(phone)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UserCartContact> = object : Parcelable.Creator<UserCartContact> {
            // Reads the strings back by position, so this order must match writeToParcel field for
            // field.
            override fun createFromParcel(parcel: Parcel) = UserCartContact(
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString()
            )
            override fun newArray(size: Int) = arrayOfNulls<UserCartContact>(size)
        }
    }
}
