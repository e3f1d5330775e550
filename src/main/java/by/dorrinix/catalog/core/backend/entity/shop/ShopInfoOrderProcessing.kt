/*
 * Wraps a shop's order-processing schedule, a nullable list of workweek entries. It parcels the
 * schedule as a presence flag, then the list size, then each entry written in place.
 */
package by.dorrinix.catalog.core.backend.entity.shop

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ShopInfoOrderProcessing(
    @SerializedName("schedule") val schedule: List<ShopWorkweek>?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Null writes only 0, while an empty list writes 1 then 0, so the reader restores an empty
        // list and keeps it apart from null.
        if (schedule == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(schedule.size)
            for (value in schedule)
                value.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShopInfoOrderProcessing> = object : Parcelable.Creator<ShopInfoOrderProcessing> {
            override fun createFromParcel(parcel: Parcel) = ShopInfoOrderProcessing(
                if (parcel.readInt() == 0) null
                else {
                    val size = parcel.readInt()
                    ArrayList<ShopWorkweek>(size).also { list ->
                        repeat(size) { list.add(ShopWorkweek.CREATOR.createFromParcel(parcel)) }
                    }
                }
            )

            override fun newArray(size: Int): Array<ShopInfoOrderProcessing?> = arrayOfNulls(size)
        }
    }
}
