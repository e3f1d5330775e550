/*
 * Wraps a single id that Gson reads from the key id. It is parcelled as one long, which
 * createFromParcel reads back as the only value.
 */
package by.dorrinix.catalog.core.backend.entity.second

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Group(
    @SerializedName("id") val id: Long
) : Parcelable {

    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<Group> {
            override fun createFromParcel(parcel: Parcel) = Group(
                parcel.readLong()
            )

            override fun newArray(size: Int) = arrayOfNulls<Group>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
    }
}
