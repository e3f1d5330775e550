/*
 * Holds one delivery time slot that can be passed through an Android Parcel; writeToParcel and
 * CREATOR must handle the fields in the same order.
 */
package app.model.delivery

import android.os.Parcel
import android.os.Parcelable

data class TimeSlotEntity(
    val id: String?,
    val date: String?,
    val time: String?,
    val isEnable: Boolean?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeSlotEntity> = object : Parcelable.Creator<TimeSlotEntity> {
            // Reads in write order; the marker int decides null, and only a nonzero marker
            // triggers the second read, so a written 1 then 0 yields false.
            override fun createFromParcel(parcel: Parcel): TimeSlotEntity = TimeSlotEntity(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<TimeSlotEntity?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(date)
        out.writeString(time)
        // Presence marker first, then the value itself when present
        if (isEnable == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isEnable) 1 else 0)
        }
    }
}
