/*
 * Holds a delivery time as display text plus a value. It is written to a Parcel as two strings and
 * rebuilt by CREATOR in the same order. toString yields only the text.
 */
package by.dorrinix.catalog.core.backend.entity.delivery

import android.os.Parcel
import android.os.Parcelable

/**
 * Contains info about the time of delivery
 */
data class Time(
    val text: String,
    val value: String
) : Parcelable {

    /**
     * Text goes before value, and Creator reads them back in exactly this order, so both sides
     * must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Time> {
        override fun createFromParcel(parcel: Parcel): Time {
            return Time(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Time?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Time> = Creator()
    }

    override fun toString(): String {
        return text
    }

}
