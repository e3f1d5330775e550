/*
 * Holds a region parsed by Gson and passed as a Parcelable. It has the same parcel layout as
 * District: id, name, then the fields of its non-null Type.
 */
package by.dorrinix.catalog.core.backend.entity.geo

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Region(
    @SerializedName("id")
    var id: Long = 0L,
    @SerializedName("name")
    var name: String = "",
    @SerializedName("type")
    var type: Type = Type()
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Region> = object : Parcelable.Creator<Region> {
            // Fields are read in the exact order writeToParcel writes them. Changing one order
            // without the other corrupts the parcel.
            override fun createFromParcel(parcel: Parcel) = Region(
                parcel.readLong(),
                parcel.readString()!!,
                Type.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<Region>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(name)
        type.writeToParcel(out, flags)
    }
}
