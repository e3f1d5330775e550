/*
 * Holds three boolean flags that Gson fills from the JSON keys given in SerializedName, and lets
 * them be passed as a Parcelable. writeToParcel stores each flag as an int, and CREATOR rebuilds
 * them.
 */
package by.dorrinix.catalog.core.backend.entity.second

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Permissions(
    @SerializedName("open") val open: Boolean,
    @SerializedName("close") val close: Boolean,
    @SerializedName("edit") val edit: Boolean
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // createFromParcel reads the values back in this same order (open, close, edit), so the
        // two must stay aligned.
        out.writeInt(if (open) 1 else 0)
        out.writeInt(if (close) 1 else 0)
        out.writeInt(if (edit) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Permissions> {
        override fun createFromParcel(parcel: Parcel): Permissions =
            Permissions(parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0)

        override fun newArray(size: Int) = arrayOfNulls<Permissions>(size)
    }

}
