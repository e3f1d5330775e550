/*
 * Holds the small and large avatar image URIs from JSON and carries them through a Parcel.
 */
package by.dorrinix.catalog.core.api.shop

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ShopReviewAuthorAvatar(
    @Json(name = "small")
    val smallAvatar: Uri?,
    @Json(name = "large")
    val largeAvatar: Uri?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeParcelable records the Uri's class along with its contents and handles null itself,
        // so no separate flag is needed. The reader must read small before large.
        out.writeParcelable(smallAvatar, flags)
        out.writeParcelable(largeAvatar, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShopReviewAuthorAvatar> = object : Parcelable.Creator<ShopReviewAuthorAvatar> {
            override fun createFromParcel(parcel: Parcel) = ShopReviewAuthorAvatar(
                parcel.readParcelable(Uri::class.java.classLoader),
                parcel.readParcelable(Uri::class.java.classLoader)
            )
            override fun newArray(size: Int) = arrayOfNulls<ShopReviewAuthorAvatar>(size)
        }
    }
}
