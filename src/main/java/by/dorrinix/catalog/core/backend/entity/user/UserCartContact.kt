/*
 * Carries a cart contact's name parts, email and phone, mapped by Gson from JSON and passed
 * between Android components as a Parcelable. All six fields are nullable strings, so the parcel
 * holds just six strings in declaration order.
 */
package by.dorrinix.catalog.core.backend.entity.user

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UserCartContact(
    @field:SerializedName("name")
    val name: String?,
    @field:SerializedName("email")
    val email: String?,
    @field:SerializedName("first_name")
    val firstName: String?,
    @field:SerializedName("last_name")
    val lastName: String?,
    @field:SerializedName("middle_name")
    val middleName: String?,
    @field:SerializedName("phone")
    val phone: String?
) : Parcelable {
    /**
     * Reads the strings in the same order writeToParcel writes them. readString returns null
     * wherever null was written, so no presence flags are needed.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString()
    )

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        writeString(email)
        writeString(firstName)
        writeString(lastName)
        writeString(middleName)
        writeString(phone)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserCartContact> = object : Parcelable.Creator<UserCartContact> {
            override fun createFromParcel(source: Parcel): UserCartContact = UserCartContact(source)
            override fun newArray(size: Int): Array<UserCartContact?> = arrayOfNulls(size)
        }
    }
}
