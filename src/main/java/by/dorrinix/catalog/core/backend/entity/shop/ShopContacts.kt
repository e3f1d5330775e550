/*
 * Holds a shop's service contacts as they arrive in JSON: a list of phone numbers plus single
 * strings for email, messengers and free text. It parcels them field by field, and
 * createFromParcel must read in exactly the order writeToParcel writes, phones first and text
 * last.
 */
package by.dorrinix.catalog.core.backend.entity.shop

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ShopContacts(
    @SerializedName("phones") val phones: List<String>?,
    @SerializedName("email") val email: String?,
    @SerializedName("skype") val skype: String?,
    @SerializedName("viber") val viber: String?,
    @SerializedName("telegram") val telegram: String?,
    @SerializedName("whatsApp") val whatsApp: String?,
    @SerializedName("text") val text: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeStringList accepts null, and createStringArrayList then returns null, so a missing
        // phone list stays distinct from an empty one.
        out.writeStringList(phones)
        out.writeString(email)
        out.writeString(skype)
        out.writeString(viber)
        out.writeString(telegram)
        out.writeString(whatsApp)
        out.writeString(text)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShopContacts> = object : Parcelable.Creator<ShopContacts> {
            override fun createFromParcel(parcel: Parcel) = ShopContacts(
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<ShopContacts?> = arrayOfNulls(size)
        }
    }
}
