/*
 * Holds an optional name and page URL for an accessory target, taken from the JSON keys name and
 * html_url, and parcels them as two strings in that order.
 */
package by.dorrinix.catalog.core.backend.entity.accessories

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AccessoryTarget(
    @[SerializedName("name")] val name: String?,
    @[SerializedName("html_url")] val url: String?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<AccessoryTarget> {
        /**
         * Neither read uses !!, since both fields accept the null that readString returns when
         * null was written.
         */
        override fun createFromParcel(parcel: Parcel) = AccessoryTarget(
            name = parcel.readString(),
            url = parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<AccessoryTarget>(size)
    }
}
