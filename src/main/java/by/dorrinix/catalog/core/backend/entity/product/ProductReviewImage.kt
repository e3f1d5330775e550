/*
 * Wraps one image link, read by Gson from the "large" key, and passes it through a Parcel as a
 * single nested Uri parcelable.
 */
package by.dorrinix.catalog.core.backend.entity.product

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProductReviewImage(
    @SerializedName("large") val url: Uri
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(url, flags)
    }

    class Creator : Parcelable.Creator<ProductReviewImage> {
        /**
         * The !! throws NullPointerException if the parcel held a null Uri, since url is non-null.
         */
        override fun createFromParcel(parcel: Parcel): ProductReviewImage =
            ProductReviewImage(parcel.readParcelable<Uri>(ProductReviewImage::class.java.classLoader)!!)

        override fun newArray(size: Int): Array<ProductReviewImage?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductReviewImage> = Creator()
    }
}
