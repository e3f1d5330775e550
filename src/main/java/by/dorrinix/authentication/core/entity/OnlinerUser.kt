/*
 * Holds a user record read from JSON keys id, name, email and avatar, and passes it between
 * Android components as a Parcel. The Parcel write and read sides must list the fields in the same
 * order.
 */
package by.dorrinix.authentication.core.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OnlinerUser(
    @Json(name = "id")
    val userId: Long,
    @Json(name = "name")
    val userName: String,
    @Json(name = "email")
    val userEmail: String?,
    @Json(name = "avatar")
    val userAvatar: String?
) : Parcelable {
    /**
     * Writes id, name, email and avatar in that order. createFromParcel reads them back by
     * position, so adding a field means changing both sides.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(userId)
        parcel.writeString(userName)
        parcel.writeString(userEmail)
        parcel.writeString(userAvatar)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String =
        "OnlinerUser(id=$userId, name=$userName, email=$userEmail, avatar=$userAvatar)"

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OnlinerUser> = object : Parcelable.Creator<OnlinerUser> {

            override fun createFromParcel(parcel: Parcel): OnlinerUser {
                // If the name read back is null, it becomes an empty string, so userName stays
                // non-null.
                return OnlinerUser(
                    userId = parcel.readLong(),
                    userName = parcel.readString().orEmpty(),
                    userEmail = parcel.readString(),
                    userAvatar = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<out OnlinerUser?> {
                return arrayOfNulls(size)
            }
        }
    }
}
