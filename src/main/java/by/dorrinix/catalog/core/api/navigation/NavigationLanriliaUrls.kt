/*
 * Carries a category string and a products Uri, read from JSON keys with the catalog.lanrilia
 * prefix, and implements Parcelable so it can be passed between Android components. The category
 * is written as a plain string and the Uri through writeParcelable, and createFromParcel reads
 * them back in that same order.
 */
package by.dorrinix.catalog.core.api.navigation

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationUrls

@JsonClass(generateAdapter = true)
class NavigationLanriliaUrls(
    @Json(name = "catalog.lanrilia.category")
    val category: String?,
    @Json(name = "catalog.lanrilia.products")
    val productsUrl: Uri?,
) : NavigationUrls, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(category)
        out.writeParcelable(productsUrl, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NavigationLanriliaUrls> = object : Parcelable.Creator<NavigationLanriliaUrls> {
            override fun createFromParcel(parcel: Parcel) = NavigationLanriliaUrls(
                parcel.readString(),
                parcel.readParcelable(Uri::class.java.classLoader)
            )
            override fun newArray(size: Int) = arrayOfNulls<NavigationLanriliaUrls>(size)
        }
    }
}
