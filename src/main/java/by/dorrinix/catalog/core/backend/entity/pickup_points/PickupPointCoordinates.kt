/*
 * Nullable latitude and longitude pair that Gson reads from "lat" and "long" and that Android can
 * pass through a Parcel.
 */
package by.dorrinix.catalog.core.backend.entity.pickup_points

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PickupPointCoordinates(
    @SerializedName("lat")
    val lat: Float?,
    @SerializedName("long")
    val long: Float?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable float is written as a flag int, 1 when present and 0 when absent, followed
        // by the float only when present.
        lat?.let {
            dest.writeInt(1)
            dest.writeFloat(it)
        } ?: dest.writeInt(0)
        long?.let {
            dest.writeInt(1)
            dest.writeFloat(it)
        } ?: dest.writeInt(0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PickupPointCoordinates> {

            override fun createFromParcel(source: Parcel): PickupPointCoordinates {
                // Named arguments run in source order, so lat's flag and value are read before
                // long's, matching the order writeToParcel uses.
                return PickupPointCoordinates(
                    lat = if (source.readInt() != 0) source.readFloat() else null,
                    long = if (source.readInt() != 0) source.readFloat() else null
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<PickupPointCoordinates?>(size)
        }
    }
}
