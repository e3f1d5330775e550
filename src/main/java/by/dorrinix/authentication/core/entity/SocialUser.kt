/*
 * Holds a social-account user with a required string id and an optional name and email. It is
 * parsed from JSON and passed between Android components as a Parcel.
 */
package by.dorrinix.authentication.core.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SocialUser(
    @Json(name = "id")
    val socialId: String,
    @Json(name = "name")
    val socialName: String?,
    @Json(name = "email")
    val socialEmail: String?
) : Parcelable {
    /**
     * The three strings are written in the order that createFromParcel reads them, so changing one
     * side alone shifts every field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(socialId)
        parcel.writeString(socialName)
        parcel.writeString(socialEmail)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = "SocialUser(id=$socialId, name=$socialName, email=$socialEmail)"

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SocialUser> = object : Parcelable.Creator<SocialUser> {

            override fun createFromParcel(parcel: Parcel): SocialUser {
                // If the id read back is null, it becomes an empty string, so socialId stays
                // non-null.
                return SocialUser(
                    socialId = parcel.readString().orEmpty(),
                    socialName = parcel.readString(),
                    socialEmail = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<out SocialUser?> {
                return arrayOfNulls(size)
            }
        }
    }
}
