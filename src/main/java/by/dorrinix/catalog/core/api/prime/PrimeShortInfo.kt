/*
 * Holds one optional availability flag, read by Moshi from the JSON key "available" and passable
 * through an Android Parcel, where null, false and true must stay distinct.
 */
package by.dorrinix.catalog.core.api.prime

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PrimeShortInfo(
    @Json(name = "available") val available: Boolean?
) : Parcelable {
    /**
     * Mirrors writeToParcel: the presence int is read first, and only a nonzero one triggers a
     * second read, so true arrives as 1,1, false as 1,0 and null as a lone 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readInt() == 1 }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0 marks a null value, 1 is followed by the flag itself
        if (available == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (available) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrimeShortInfo> = object : Parcelable.Creator<PrimeShortInfo> {
            override fun createFromParcel(parcel: Parcel): PrimeShortInfo = PrimeShortInfo(parcel)

            override fun newArray(size: Int): Array<PrimeShortInfo?> = arrayOfNulls(size)
        }
    }
}
