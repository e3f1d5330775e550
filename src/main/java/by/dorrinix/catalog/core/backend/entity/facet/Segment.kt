/*
 * Holds a key and a display name read from JSON, and lets them travel through a Parcel. Both
 * fields may be null, which writeString and readString carry through. Creator reads key then name,
 * matching the write order.
 */
package by.dorrinix.catalog.core.backend.entity.facet

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Segment(
    @SerializedName("key")
    val key: String? ,
    @SerializedName("name")
    val name: String?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(name)
    }

    class Creator : Parcelable.Creator<Segment> {
        override fun createFromParcel(parcel: Parcel): Segment {
            // Named arguments are evaluated in call order, so key is read before name.
            return Segment(
                key = parcel.readString(),
                name = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Segment?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Segment> = Creator()
    }
}
