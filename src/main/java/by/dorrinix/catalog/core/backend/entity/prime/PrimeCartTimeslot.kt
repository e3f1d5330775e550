/*
 * Keeps a timeslot's date both as a readable label and as a raw string, both taken directly from
 * JSON, and parcels them as two strings.
 */
package by.dorrinix.catalog.core.backend.entity.prime

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PrimeCartTimeslot(@SerializedName("date_human") val dateHuman: String?,
                             @SerializedName("date") val date: String?) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(dateHuman)
            writeString(date)
        }
    }

    /**
     * Reads dateHuman first and then date, matching writeToParcel. Changing the order on only one
     * side would silently swap the two values.
     */
    private constructor(parcel: Parcel): this(parcel.readString(), parcel.readString())

    class Creator : Parcelable.Creator<PrimeCartTimeslot> {
        override fun createFromParcel(parcel: Parcel) = PrimeCartTimeslot(parcel)
        override fun newArray(size: Int) = arrayOfNulls<PrimeCartTimeslot>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrimeCartTimeslot> = Creator()
    }
}
