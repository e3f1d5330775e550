/*
 * Describes the product a review came from, filled by Gson from three keys, and writes its three
 * nullable values to a Parcel in a fixed order.
 */
package by.dorrinix.catalog.core.backend.entity.product

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProductReviewOriginalProduct(
    @SerializedName("product_id") val id: String?,
    @SerializedName("product_url") val url: Uri?,
    @SerializedName("full_name") val name: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order id, url, name must match the reads in createFromParcel; swapping the two
        // strings would silently exchange id and name.
        with(dest) {
            writeString(id)
            // A null url is written as a null marker and read back as null.
            writeParcelable(url, flags)
            writeString(name)
        }
    }

    class Creator : Parcelable.Creator<ProductReviewOriginalProduct> {
        override fun createFromParcel(parcel: Parcel): ProductReviewOriginalProduct =
            ProductReviewOriginalProduct(
                parcel.readString(),
                parcel.readParcelable<Uri>(ProductReviewOriginalProduct::class.java.classLoader),
                parcel.readString()
            )

        override fun newArray(size: Int): Array<ProductReviewOriginalProduct?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductReviewOriginalProduct> = Creator()
    }
}
