/*
 * Holds a user's name parts, email and phone. Gson maps them from JSON through the SerializedName
 * keys, and a hand-written Parcelable implementation carries them between Android components. Two
 * checks report whether any contact data, or the name that is required, is present.
 */
package by.dorrinix.catalog.screen.add_delivery_order

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryType
import com.google.gson.annotations.SerializedName

@Keep
data class UserContacts(
    @SerializedName("first_name")
    val firstName: String? = null,
    @SerializedName("last_name")
    val secondName: String? = null,
    @SerializedName("middle_name")
    val middleName: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("phone")
    val phone: String? = null
): Parcelable {

    override fun describeContents() = 0

    /**
     * The field order here must match the five readString calls in CREATOR, which pass their
     * results to the constructor by position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(firstName)
        writeString(secondName)
        writeString(middleName)
        writeString(email)
        writeString(phone)
    }

    /**
     * True as soon as any one of the five fields is non-null and non-empty; all fields null or
     * empty give false.
     */
    fun isNotEmpty() = !firstName.isNullOrEmpty() || !secondName.isNullOrEmpty() || !middleName.isNullOrEmpty() || !email.isNullOrEmpty() || !phone.isNullOrEmpty()

    fun isUserNameEmpty(deliveryType: DeliveryType): Boolean {
        // For PICKUP_POINT the name counts as empty only if both first and last name are missing;
        // for example, firstName null with secondName "X" gives false there but true for every
        // other type.
        return if (deliveryType == DeliveryType.PICKUP_POINT) firstName.isNullOrEmpty() && secondName.isNullOrEmpty() else firstName.isNullOrEmpty()
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UserContacts> = object : Parcelable.Creator<UserContacts> {

            override fun createFromParcel(parcel: Parcel) = parcel.run {
                UserContacts(readString(), readString(), readString(), readString(), readString())
            }

            override fun newArray(size: Int): Array<UserContacts?> {
                return arrayOfNulls(size)
            }
        }
    }

}
