/*
 * Carries the URLs and string parameters for a product screen, decoded from dotted JSON keys and
 * passed between Android components as a Parcelable. The four URIs go into the Parcel as
 * parcelables, while the map uses a hand-written layout, so writeToParcel and createFromParcel
 * must read and write the same fields in the same order.
 */
package by.dorrinix.catalog.core.api.navigation

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationUrls

@JsonClass(generateAdapter = true)
data class NavigationProductUrls(
    @Json(name = "catalog.product")
    val productUrl: Uri?,
    @Json(name = "catalog.product.reviews")
    val productReviewsUrl: Uri?,
    @Json(name = "catalog.product.prices")
    val productOffersUrl: Uri?,
    @Json(name = "catalog.second")
    val selviVexUrl: Uri?,
    val productParams: Map<String, String>?,
) : NavigationUrls, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(productUrl, flags)
        dest.writeParcelable(productReviewsUrl, flags)
        dest.writeParcelable(productOffersUrl, flags)
        dest.writeParcelable(selviVexUrl, flags)
        // Presence flag, then size and key/value pairs
        if (productParams == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Example: {a=1, b=2} is written as 1, 2, a, 1, b, 2, while a null map is a single 0
            // with no size after it.
            dest.writeInt(productParams.size)
            for ((key, value) in productParams) {
                dest.writeString(key)
                dest.writeString(value)
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<NavigationProductUrls> = object : Parcelable.Creator<NavigationProductUrls> {

            override fun createFromParcel(parcel: Parcel): NavigationProductUrls {
                return NavigationProductUrls(
                    parcel.readParcelable(Uri::class.java.classLoader),
                    parcel.readParcelable(Uri::class.java.classLoader),
                    parcel.readParcelable(Uri::class.java.classLoader),
                    parcel.readParcelable(Uri::class.java.classLoader),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        // LinkedHashMap keeps the pairs in parcel order, which is the source map's
                        // iteration order; a null key or value read back becomes an empty string.
                        val params = LinkedHashMap<String, String>(size)
                        repeat(size) {
                            val key = parcel.readString().orEmpty()
                            params[key] = parcel.readString().orEmpty()
                        }
                        params
                    }
                )
            }

            override fun newArray(size: Int): Array<NavigationProductUrls?> {
                return arrayOfNulls(size)
            }
        }
    }
}
