/*
 * Holds a shop's warranty contacts, a list of phone numbers, an email and four messenger handles,
 * all optional, and moves them through an Android Parcel in a fixed field order.
 */
package by.dorrinix.catalog.core.mapping.entity.shop

import android.os.Parcel
import android.os.Parcelable

data class ShopWarrantyEntity(
    val phones: List<String>?,
    val email: String?,
    val skype: String?,
    val viber: String?,
    val telegram: String?,
    val whatsApp: String?
) : Parcelable {

    class Creator : Parcelable.Creator<ShopWarrantyEntity> {
        override fun createFromParcel(parcel: Parcel): ShopWarrantyEntity =
            ShopWarrantyEntity(
                phones = parcel.createStringArrayList(),
                email = parcel.readString(),
                skype = parcel.readString(),
                viber = parcel.readString(),
                telegram = parcel.readString(),
                whatsApp = parcel.readString()
            )

        override fun newArray(size: Int): Array<ShopWarrantyEntity?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeStringList records a null list apart from an empty one, so createStringArrayList in
        // the Creator gives back null or an empty list to match. The six fields must keep this
        // order on both sides.
        parcel.writeStringList(phones)
        parcel.writeString(email)
        parcel.writeString(skype)
        parcel.writeString(viber)
        parcel.writeString(telegram)
        parcel.writeString(whatsApp)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShopWarrantyEntity> = Creator()
    }
}
