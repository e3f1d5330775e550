/*
 * Holds a shop product's review rating, count and two Uri links from Gson and makes them
 * Parcelable. Only rating gets its own presence flag. Count is always written as a plain int, and
 * the Uris go through writeParcelable, which records null by itself. The constructor reads them in
 * that same order.
 */
package by.dorrinix.catalog.core.backend.entity.product

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ShopProductReviews (
        @SerializedName("rating") val rating: Float?,
        @SerializedName("count") val count: Int = 0,
        @SerializedName("html_url") val htmlUrl: Uri?,
        @SerializedName("url") val url: Uri?
) : Parcelable {

    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readFloat(),
            parcel.readInt(),
            parcel.readParcelable<Uri>(ShopProductReviews::class.java.classLoader),
            parcel.readParcelable<Uri>(ShopProductReviews::class.java.classLoader))

    override fun describeContents(): Int = 0

    /**
     * Example: rating null and count 3 writes 0, then 3, then the two Uri entries.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (rating == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(rating)
        }
        dest.writeInt(count)
        dest.writeParcelable(htmlUrl, flags)
        dest.writeParcelable(url, flags)
    }

    object Limits {
        const val RATING: Float = 50f
    }

    companion object CREATOR : Parcelable.Creator<ShopProductReviews> {
        override fun createFromParcel(parcel: Parcel): ShopProductReviews = ShopProductReviews(parcel)
        override fun newArray(size: Int): Array<ShopProductReviews?> = arrayOfNulls(size)
    }

}
