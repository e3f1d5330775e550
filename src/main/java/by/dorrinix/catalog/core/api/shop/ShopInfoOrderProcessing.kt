/*
 * Holds an optional list of work weeks, filled from JSON by a Moshi adapter and passed through a
 * Parcel in a hand-written form whose write and read steps must stay in the same order.
 */
package by.dorrinix.catalog.core.api.shop

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import parcelutils.ParcelWriter
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
class ShopInfoOrderProcessing(
    @Json(name = "schedule") val schedule: List<ShopWorkweek>?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // The local copy lets the null check smart-cast schedule to a non-null list.
        val schedule = schedule
        if (schedule == null) {
            // A single 0 flag marks a null schedule, and createFromParcel reads that same int
            // first.
            dest.writeInt(0)
        } else {
            // Writes the presence flag and list header, then each element follows
            val iterator = ParcelWriter.writeListHeader(dest, 1, schedule)
            while (iterator.hasNext()) {
                (iterator.next() as ShopWorkweek).writeToParcel(dest, flags)
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ShopInfoOrderProcessing> = object : Parcelable.Creator<ShopInfoOrderProcessing> {
            override fun createFromParcel(parcel: Parcel) = ShopInfoOrderProcessing(
                if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcelableCreator<ShopWorkweek>().createFromParcel(parcel) }
            )
            override fun newArray(size: Int) = arrayOfNulls<ShopInfoOrderProcessing>(size)
        }
    }
}
