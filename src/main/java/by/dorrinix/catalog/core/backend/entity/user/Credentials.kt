/*
 * Holds an access token, a refresh token and an expiry date, which Gson fills from JSON keys and
 * Android can pass between components as a Parcelable. The Parcel constructor reads the fields in
 * the same order that writeToParcel writes them.
 */
package by.dorrinix.catalog.core.backend.entity.user

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.Date

data class Credentials(
    @field:SerializedName("access_token")
    val accessToken: String = "",
    @field:SerializedName("refresh_token")
    val refreshToken: String = "",
    @field:SerializedName("expires_in")
    val expiresIn: Date = Date()
) : Parcelable {
    /**
     * Reads the two strings and then the Date. If this order or the order in writeToParcel changes
     * without the other, every later field is misaligned.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.readSerializable() as Date
    )

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(accessToken)
        writeString(refreshToken)
        // The Date goes through Java serialization, so the reader has to cast readSerializable
        // back to Date.
        writeSerializable(expiresIn)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Credentials> = object : Parcelable.Creator<Credentials> {
            override fun createFromParcel(source: Parcel): Credentials = Credentials(source)
            override fun newArray(size: Int): Array<Credentials?> = arrayOfNulls(size)
        }
    }
}
