/*
 * Holds a shop's warranty contacts, namely phone numbers, email, messenger handles and free text,
 * as an immutable, nullable-field value that can travel in an Android Parcel. equals and hashCode
 * cover all seven fields in the same order. writeToParcel and CREATOR.createFromParcel must keep
 * the same field order, since the parcel stores no field names and a mismatch would hand each
 * string to the wrong property.
 */
package app.shop.model

import android.os.Parcel
import android.os.Parcelable

class ShopWarrantyEntity(
        val phones: List<String>?,
        val email: String?,
        val skype: String?,
        val viber: String?,
        val telegram: String?,
        val whatsApp: String?,
        val text: String?
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShopWarrantyEntity) return false

        // List equality compares phone numbers element by element, in order, and treats two null
        // lists as equal.
        if (phones != other.phones) return false
        if (email != other.email) return false
        if (skype != other.skype) return false
        if (viber != other.viber) return false
        if (telegram != other.telegram) return false
        if (whatsApp != other.whatsApp) return false
        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        // Seeds with the phone list's hash or 0 for null, then folds in each string as 31 * result
        // + its hash, in equals order.
        var result = phones?.hashCode() ?: 0
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (skype?.hashCode() ?: 0)
        result = 31 * result + (viber?.hashCode() ?: 0)
        result = 31 * result + (telegram?.hashCode() ?: 0)
        result = 31 * result + (whatsApp?.hashCode() ?: 0)
        result = 31 * result + (text?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ShopWarrantyEntity(phones=$phones, email=$email, skype=$skype, viber=$viber, telegram=$telegram, whatsApp=$whatsApp, text=$text)"
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // writeStringList accepts a null list and marks it so that createStringArrayList reads
        // null back, keeping a missing phone list distinct from an empty one.
        writeStringList(phones)
        // Each writeString accepts null, and readString returns it unchanged on the other side.
        writeString(email)
        writeString(skype)
        writeString(viber)
        writeString(telegram)
        writeString(whatsApp)
        writeString(text)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ShopWarrantyEntity> = object : Parcelable.Creator<ShopWarrantyEntity> {

            // Reads the phone list first and then the six strings, in the order writeToParcel
            // wrote them.
            override fun createFromParcel(parcel: Parcel) = ShopWarrantyEntity(
                    parcel.createStringArrayList(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )

            override fun newArray(size: Int): Array<ShopWarrantyEntity?> = arrayOfNulls(size)
        }
    }
}
