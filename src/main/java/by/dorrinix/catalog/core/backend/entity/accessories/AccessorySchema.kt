/*
 * Wraps a single nullable schema key from JSON and parcels it as one string; readString gives null
 * back when null was written, so a null key survives the round trip.
 */
package by.dorrinix.catalog.core.backend.entity.accessories

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AccessorySchema(
    @[SerializedName("key")] val key: String?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
    }

    companion object CREATOR : Parcelable.Creator<AccessorySchema> {
        override fun createFromParcel(parcel: Parcel) = AccessorySchema(parcel.readString())

        override fun newArray(size: Int) = arrayOfNulls<AccessorySchema>(size)
    }
}
