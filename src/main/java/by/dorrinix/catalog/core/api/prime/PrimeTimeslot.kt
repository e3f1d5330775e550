/*
 * Holds a timeslot's display text and optional start and end dates, read from JSON and passable
 * through an Android Parcel.
 */
package by.dorrinix.catalog.core.api.prime

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class PrimeTimeslot(
    @Json(name = "date_human") val dateHuman: String?,
    @Json(name = "start_at") val startAt: Date?,
    @Json(name = "end_at") val endAt: Date?
) : Parcelable {
    /**
     * A null or non-Date serialized value becomes null through the safe cast.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readSerializable() as? Date,
        parcel.readSerializable() as? Date
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The parcel constructor reads these three values back in this exact order, so any change
        // must be made in both places.
        parcel.writeString(dateHuman)
        parcel.writeSerializable(startAt)
        parcel.writeSerializable(endAt)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrimeTimeslot> = object : Parcelable.Creator<PrimeTimeslot> {
            override fun createFromParcel(parcel: Parcel): PrimeTimeslot = PrimeTimeslot(parcel)

            override fun newArray(size: Int): Array<PrimeTimeslot?> = arrayOfNulls(size)
        }
    }
}
