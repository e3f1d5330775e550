/*
 * Carries a contact's name, email and phone as three nullable strings and makes them Parcelable by
 * writing them in a fixed order that the CREATOR reads back in the same order.
 */
package app.order.product

import android.os.Parcel
import android.os.Parcelable

data class OrderDeliveryContactEntity(
    val userName: String?,
    val userEmail: String?,
    val userPhone: String?,
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OrderDeliveryContactEntity> =
            object : Parcelable.Creator<OrderDeliveryContactEntity> {

                // Reads the three strings in the order writeToParcel wrote them, and a null
                // written for any field comes back as null.
                override fun createFromParcel(parcel: Parcel): OrderDeliveryContactEntity =
                    OrderDeliveryContactEntity(
                        userName = parcel.readString(),
                        userEmail = parcel.readString(),
                        userPhone = parcel.readString(),
                    )

                override fun newArray(size: Int): Array<OrderDeliveryContactEntity?> =
                    arrayOfNulls(size)

            }
    }

    override fun writeToParcel(parcelable: Parcel, flags: Int) {
        parcelable.apply {
            writeString(userName)
            writeString(userEmail)
            writeString(userPhone)
        }
    }

    override fun describeContents(): Int =
        0
}
