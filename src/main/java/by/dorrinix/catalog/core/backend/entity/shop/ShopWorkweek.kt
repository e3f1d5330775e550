/*
 * Holds one schedule entry for a shop: which weekday, what kind of entry, and opening and closing
 * times as strings. Its parcel form writes each enum as a presence flag plus its constant name,
 * then the two time strings, and the creator reads them back in that same order.
 */
package by.dorrinix.catalog.core.backend.entity.shop

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ShopWorkweek(
    @field:SerializedName("day") val day: WorkdayType?,
    @field:SerializedName("type") val type: ShopWorkweekType?,
    @field:SerializedName("from") val from: String?,
    @field:SerializedName("till") val till: String?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Enums are stored by name, so reading back with valueOf throws IllegalArgumentException
        // if a name is not a constant of that enum.
        day?.let {
            out.writeInt(1)
            out.writeString(it.name)
        } ?: out.writeInt(0)
        type?.let {
            out.writeInt(1)
            out.writeString(it.name)
        } ?: out.writeInt(0)
        out.writeString(from)
        out.writeString(till)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ShopWorkweek> {
            override fun createFromParcel(parcel: Parcel): ShopWorkweek {
                return ShopWorkweek(
                    day = if (parcel.readInt() == 0) null else WorkdayType.valueOf(parcel.readString()!!),
                    type = if (parcel.readInt() == 0) null else ShopWorkweekType.valueOf(parcel.readString()!!),
                    from = parcel.readString(),
                    till = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ShopWorkweek?> {
                return arrayOfNulls(size)
            }
        }
    }
}
