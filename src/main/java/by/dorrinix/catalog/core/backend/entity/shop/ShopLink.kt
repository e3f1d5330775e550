/*
 * Holds a link's target URL and display text as strings and parcels them url first, then text.
 * createFromParcel reads in that same order, so changing either side alone would swap the two
 * values.
 */
package by.dorrinix.catalog.core.backend.entity.shop

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ShopLink(
    @SerializedName("url") val url: String?,
    @SerializedName("text") val text: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        out.writeString(text)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShopLink> = object : Parcelable.Creator<ShopLink> {
            override fun createFromParcel(parcel: Parcel) = ShopLink(parcel.readString(), parcel.readString())
            override fun newArray(size: Int): Array<ShopLink?> = arrayOfNulls(size)
        }
    }
}
