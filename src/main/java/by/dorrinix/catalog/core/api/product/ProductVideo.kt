/*
 * Holds one product video's link, preview and type. Moshi fills it through the JSON annotations,
 * and it is passed between Android components as a Parcelable.
 */
package by.dorrinix.catalog.core.api.product

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ProductVideo(
    @Json(name = "url")
    val url: Uri?,
    @Json(name = "preview")
    val preview: String?,
    @Json(name = "type")
    val type: String?
) : Parcelable {

    /**
     * Fields are written in this order and CREATOR reads them back in the same order, so both must
     * change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(url, flags)
        out.writeString(preview)
        out.writeString(type)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductVideo> = object : Parcelable.Creator<ProductVideo> {
            // The Uri class loader lets readParcelable rebuild the url that was written as a
            // Parcelable.
            override fun createFromParcel(parcel: Parcel) = ProductVideo(
                parcel.readParcelable(Uri::class.java.classLoader),
                parcel.readString(),
                parcel.readString()
            )
            override fun newArray(size: Int) = arrayOfNulls<ProductVideo>(size)
        }
    }

    override fun describeContents(): Int = 0
}
