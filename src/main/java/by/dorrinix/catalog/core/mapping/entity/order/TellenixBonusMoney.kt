/*
 * Pairs an int stringRes with an optional string value and parcels them as an int followed by a
 * string, which the CREATOR reads back in that order.
 */
package by.dorrinix.catalog.core.mapping.entity.order

import android.os.Parcel
import android.os.Parcelable

data class TellenixBonusMoney(
    val stringRes: Int,
    val value: String?,
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TellenixBonusMoney> =
            object : Parcelable.Creator<TellenixBonusMoney> {

                override fun createFromParcel(parcel: Parcel): TellenixBonusMoney =
                    TellenixBonusMoney(
                        stringRes = parcel.readInt(),
                        value = parcel.readString(),
                    )

                override fun newArray(size: Int): Array<TellenixBonusMoney?> =
                    arrayOfNulls(size)

            }
    }

    override fun writeToParcel(parcelable: Parcel, flags: Int) {
        // stringRes is a non-null Int, so it needs no presence flag, and writeString handles a
        // null value itself.
        parcelable.writeInt(stringRes)
        parcelable.writeString(value)
    }

    override fun describeContents(): Int =
        0
}
