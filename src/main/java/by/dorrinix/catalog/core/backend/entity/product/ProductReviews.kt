/*
 * Summarises a product's reviews, with an optional rating, a count and two links, read by Gson and
 * sent through a Parcel, where a flag int ahead of the rating tells the creator whether a value
 * follows.
 */
package by.dorrinix.catalog.core.backend.entity.product

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProductReviews(
    @SerializedName("rating") val ratingInt: Int?,
    @SerializedName("count") val count: Int = 0,
    @SerializedName("html_url") val htmlUrl: Uri?,
    @SerializedName("url") val url: Uri?
) : Parcelable {

    object Limits {
        const val RATING: Float = 50f
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A single 0 marks a missing rating; otherwise 1 is followed by the value.
        if (ratingInt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(ratingInt)
        }
        // Each read in createFromParcel follows this exact write order: flag, optional rating,
        // count, htmlUrl, url.
        dest.writeInt(count)
        dest.writeParcelable(htmlUrl, flags)
        dest.writeParcelable(url, flags)
    }

    class Creator : Parcelable.Creator<ProductReviews> {
        override fun createFromParcel(parcel: Parcel): ProductReviews =
            ProductReviews(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt(),
                parcel.readParcelable<Uri>(ProductReviews::class.java.classLoader),
                parcel.readParcelable<Uri>(ProductReviews::class.java.classLoader)
            )

        override fun newArray(size: Int): Array<ProductReviews?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductReviews> = Creator()
    }
}
