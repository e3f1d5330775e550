/*
 * Holds a town's id, region, district, town name, full address string and two center flags, read
 * from JSON by Gson. It moves through a Parcel with each field in fixed order.
 */
package by.dorrinix.catalog.core.backend.entity.second

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Location(
    @SerializedName("geo_town_id") val townId: Int,
    @SerializedName("region") val region: String,
    @SerializedName("district") val district: String,
    @SerializedName("town") val town: String,
    @SerializedName("address_string") val fullName: String,
    @SerializedName("is_district_center") val isDistrictCenter: Boolean,
    @SerializedName("is_region_center") val isRegionCenter: Boolean
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Location> {
            // The read order must match writeToParcel: an int, four strings, then two ints for the
            // booleans. A string that reads back null makes !! throw.
            override fun createFromParcel(parcel: Parcel) = Location(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(
                )!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<Location>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(townId)
        out.writeString(region)
        out.writeString(district)
        out.writeString(town)
        out.writeString(fullName)
        // Parcel gets the booleans as ints 1 or 0. createFromParcel treats any non-zero int as
        // true.
        out.writeInt(if (isDistrictCenter) 1 else 0)
        out.writeInt(if (isRegionCenter) 1 else 0)
    }
}
