/*
 * Wraps the avatar image address, taken from the JSON key "large", as a Parcelable.
 */
package by.dorrinix.catalog.core.api.product

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductReviewAuthorAvatar(
    @Json(name = "large") val url: Uri?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductReviewAuthorAvatar> = object : Parcelable.Creator<ProductReviewAuthorAvatar> {
            override fun createFromParcel(parcel: Parcel) = ProductReviewAuthorAvatar(
                parcel.readParcelable(Uri::class.java.classLoader)
            )
            override fun newArray(size: Int) = arrayOfNulls<ProductReviewAuthorAvatar>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeParcelable records the Uri's class name before its data and writes a null marker
        // when url is null; readParcelable with the Uri class loader in CREATOR reverses both
        // cases.
        out.writeParcelable(url, flags)
    }
}
