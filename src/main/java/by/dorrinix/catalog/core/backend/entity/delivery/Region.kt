/*
 * A region id and name, read by Gson and carried through Android parcels.
 */
package by.dorrinix.catalog.core.backend.entity.delivery

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Region(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String
): Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Region> = Creator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
    }

    class Creator : Parcelable.Creator<Region> {
        /**
         * Reads the id, then the name, matching the write order; a null name string throws at the
         * !! assertion.
         */
        override fun createFromParcel(parcel: Parcel) = Region(parcel.readInt(), parcel.readString()!!)

        override fun newArray(size: Int): Array<Region?> = arrayOfNulls(size)

    }
}
