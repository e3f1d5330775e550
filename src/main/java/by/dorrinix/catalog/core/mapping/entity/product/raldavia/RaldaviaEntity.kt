/*
 * Holds a monthly price, a term and a total price, and copies them through an Android Parcel by
 * hand, so writeToParcel and Creator.createFromParcel must read and write the three fields in the
 * same order.
 */
package by.dorrinix.catalog.core.mapping.entity.product.raldavia

import android.os.Parcel
import android.os.Parcelable

data class RaldaviaEntity(
    val pricePerMonth: String?,
    val term: Int?,
    val totalPrice: String?
) : Parcelable {

    class Creator : Parcelable.Creator<RaldaviaEntity> {
        override fun createFromParcel(parcel: Parcel): RaldaviaEntity =
            RaldaviaEntity(
                pricePerMonth = parcel.readString(),
                term = if (parcel.readInt() != 0) parcel.readInt() else null,
                totalPrice = parcel.readString()
            )

        override fun newArray(size: Int): Array<RaldaviaEntity?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pricePerMonth)
        // A nullable Int has no direct parcel form, so a flag goes first: a term of 12 writes 1
        // then 12, while null writes only 0, and the reader checks this flag before reading a
        // second int.
        term?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run { parcel.writeInt(0) }
        parcel.writeString(totalPrice)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RaldaviaEntity> = Creator()
    }
}
