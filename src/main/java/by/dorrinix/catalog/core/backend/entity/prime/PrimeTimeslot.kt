/*
 * Describes a time slot as a readable date label plus start and end Date values from Gson, and
 * parcels the three fields in a fixed order.
 */
package by.dorrinix.catalog.core.backend.entity.prime

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.Date

data class PrimeTimeslot(
    @SerializedName("date_human") val dateHuman: String?,
    @SerializedName("start_at") val startAt: Date?,
    @SerializedName("end_at") val endAt: Date?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(dateHuman)
        // Date is Serializable, so it goes through writeSerializable. A null date is written as
        // well and reads back as null.
        out.writeSerializable(startAt)
        out.writeSerializable(endAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PrimeTimeslot> = Creator()

    }

    class Creator : Parcelable.Creator<PrimeTimeslot> {
        override fun createFromParcel(parcel: Parcel) = PrimeTimeslot(
            dateHuman = parcel.readString(),
            startAt = parcel.readSerializable() as Date?,
            endAt = parcel.readSerializable() as Date?
        )

        override fun newArray(size: Int): Array<PrimeTimeslot?> {
            return arrayOfNulls(size)
        }
    }

}
