/*
 * Wraps a review image address, taken from the JSON key "large", as a Parcelable whose parcel
 * holds just that Uri.
 */
package by.dorrinix.catalog.core.api.product

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductReviewImage(
    @Json(name = "large") val url: Uri?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductReviewImage> = object : Parcelable.Creator<ProductReviewImage> {
            override fun createFromParcel(parcel: Parcel) = ProductReviewImage(
                parcel.readParcelable(Uri::class.java.classLoader)
            )
            override fun newArray(size: Int) = arrayOfNulls<ProductReviewImage>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A null url survives the round trip: writeParcelable stores a null marker, and
        // readParcelable in CREATOR returns null for it.
        out.writeParcelable(url, flags)
    }
}
