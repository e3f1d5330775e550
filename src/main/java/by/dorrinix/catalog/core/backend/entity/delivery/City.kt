/*
 * City with its region id, mapped from JSON by Gson and passed between Android components as a
 * Parcelable.
 */
package by.dorrinix.catalog.core.backend.entity.delivery

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class City(
        @SerializedName("id") val id : Long,
        @SerializedName("region_id") val regiondId : Long,
        @SerializedName("name") val name : String,
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Fields are written as id, region id, then name, and createFromParcel must read them back in
     * this same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeLong(regiondId)
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<City> {
        override fun createFromParcel(parcel: Parcel) = City(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<City>(size)
    }

}
