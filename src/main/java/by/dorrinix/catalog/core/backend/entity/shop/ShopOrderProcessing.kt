/*
 * Holds an optional Workweek, parsed by Gson from the JSON key schedule, and carries it through
 * Android Parcels behind an int presence flag that CREATOR reads before the schedule itself.
 */
package by.dorrinix.catalog.core.backend.entity.shop

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ShopOrderProcessing(
    @SerializedName("schedule")
    val schedule: Workweek?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // A 0 flag stands for null. Any other value makes createFromParcel read a full Workweek
        // straight after it.
        if (schedule == null) {
            writeInt(0)
        } else {
            writeInt(1)
            schedule.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShopOrderProcessing> =
            object : Parcelable.Creator<ShopOrderProcessing> {
                override fun createFromParcel(source: Parcel): ShopOrderProcessing =
                    ShopOrderProcessing(if (source.readInt() == 0) null else Workweek.CREATOR.createFromParcel(source))
                override fun newArray(size: Int): Array<ShopOrderProcessing?> = arrayOfNulls(size)
            }
    }
}
