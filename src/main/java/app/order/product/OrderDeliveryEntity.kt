/*
 * Carries one order's delivery data across process and activity boundaries as a Parcelable.
 * writeToParcel writes the fields in constructor order, and CREATOR.createFromParcel reads them
 * back in that same order, so the two must change together.
 */
package app.order.product

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * The delivery of one order: its cost (amount and shown text), the number of days, the date
 * range and the address parts. Parceled in the order of the constructor.
 */
data class OrderDeliveryEntity(
    val cost: String?,
    val costText: String?,
    val daysNumber: Int?,
    val dateFrom: Date?,
    val dateTo: Date?,
    val city: String?,
    val district: String?,
    val street: String?,
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OrderDeliveryEntity> =
            object : Parcelable.Creator<OrderDeliveryEntity> {

                // Each read consumes the next value in write order. For daysNumber, a flag int
                // comes first: a flag of 0 gives null and nothing more is read, while flag 1
                // followed by 5 gives 5.
                override fun createFromParcel(parcel: Parcel): OrderDeliveryEntity =
                    OrderDeliveryEntity(
                        cost = parcel.readString(),
                        costText = parcel.readString(),
                        daysNumber = if (parcel.readInt() != 0) parcel.readInt() else null,
                        dateFrom = parcel.readSerializable() as Date?,
                        dateTo = parcel.readSerializable() as Date?,
                        city = parcel.readString(),
                        district = parcel.readString(),
                        street = parcel.readString(),
                    )

                override fun newArray(size: Int): Array<OrderDeliveryEntity?> =
                    arrayOfNulls(size)

            }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(cost)
            writeString(costText)
            // A plain int cannot hold null, so a 0 flag marks a missing value and 1 marks a
            // present one. createFromParcel reads this flag before deciding whether to read the
            // count.
            if (daysNumber == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(daysNumber)
            }
            // Both dates are written as Serializable, so a null date is written and read back as
            // null.
            writeSerializable(dateFrom)
            writeSerializable(dateTo)
            writeString(city)
            writeString(district)
            writeString(street)
        }
    }

    override fun describeContents(): Int =
        0
}
