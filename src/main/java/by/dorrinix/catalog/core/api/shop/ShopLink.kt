/*
 * Carries a link's url and text, both optional, filled from JSON by Moshi and moved through a
 * Parcel as two strings in a fixed order.
 */
package by.dorrinix.catalog.core.api.shop

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ShopLink(
    @Json(name = "url") val url: String?,
    @Json(name = "text") val text: String?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // url is written before text, and createFromParcel reads them back in that order; swapping
        // either side would exchange the two values. Parcel string writes accept null.
        dest.writeString(url)
        dest.writeString(text)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ShopLink> = object : Parcelable.Creator<ShopLink> {
            override fun createFromParcel(parcel: Parcel) = ShopLink(
                parcel.readString(),
                parcel.readString()
            )
            override fun newArray(size: Int) = arrayOfNulls<ShopLink>(size)
        }
    }
}
