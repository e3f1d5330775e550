/*
 * Carries an id, a type and a name, read from JSON by Gson under the keys in SerializedName. It is
 * also a Parcelable: writeToParcel writes the three fields and CREATOR reads them back in the same
 * order.
 */
package by.dorrinix.catalog.core.backend.entity.second

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ClosedBy(
    @SerializedName("id") val id: Long,
    @SerializedName("type") val type: String,
    @SerializedName("name") val name: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ClosedBy> {
            // The reads follow writeToParcel's order: long, then two strings. The !! throws if a
            // string comes back null, which the non-null fields never write.
            override fun createFromParcel(parcel: Parcel) = ClosedBy(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<ClosedBy>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(type)
        out.writeString(name)
    }
}
