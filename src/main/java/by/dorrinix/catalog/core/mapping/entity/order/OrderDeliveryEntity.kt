/*
 * Holds delivery terms and flattens them into a Parcel for passing between Android components. The
 * CREATOR must read exactly what writeToParcel writes, in the same order, because a Parcel stores
 * values by position with no names.
 */
package by.dorrinix.catalog.core.mapping.entity.order

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class OrderDeliveryEntity(
    val price: String?,
    val days: Int?,
    val dateFrom: Date?,
    val dateTo: Date?,
    val address: String?,
    val city: String?,
    val comment: String?,
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OrderDeliveryEntity> =
            object : Parcelable.Creator<OrderDeliveryEntity> {

                override fun createFromParcel(parcel: Parcel): OrderDeliveryEntity =
                    OrderDeliveryEntity(
                        price = parcel.readString(),
                        days = if (parcel.readInt() != 0) parcel.readInt() else null,
                        dateFrom = parcel.readSerializable() as Date?,
                        dateTo = parcel.readSerializable() as Date?,
                        address = parcel.readString(),
                        city = parcel.readString(),
                        comment = parcel.readString(),
                    )

                override fun newArray(size: Int): Array<OrderDeliveryEntity?> =
                    arrayOfNulls(size)

            }
    }

    override fun writeToParcel(parcelable: Parcel, flags: Int) {
        parcelable.apply {
            writeString(price)
            // An int slot cannot hold null, so a flag goes first: 5 is written as 1,5 and null as
            // 0, and a real 0 still round-trips as 1,0.
            days?.run {
                writeInt(1)
                writeInt(this)
            } ?: writeInt(0)
            // Dates go through Java serialization, and a null date reads back as null.
            writeSerializable(dateFrom)
            writeSerializable(dateTo)
            writeString(address)
            writeString(city)
            writeString(comment)
        }
    }

    override fun describeContents(): Int =
        0
}
