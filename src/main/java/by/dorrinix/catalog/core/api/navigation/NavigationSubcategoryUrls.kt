/*
 * Holds four nullable Uris bound to the catalog.schema JSON keys, the last of them exposed as
 * selviVexUrl, and makes them Parcelable. Each property is written with writeParcelable and read
 * back with readParcelable using Uri's class loader, one after another in declaration order.
 */
package by.dorrinix.catalog.core.api.navigation

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationUrls

@JsonClass(generateAdapter = true)
class NavigationSubcategoryUrls(
    @Json(name = "catalog.schema")
    val categoryUrl: Uri?,
    @Json(name = "catalog.schema.facets")
    val facetsUrl: Uri?,
    @Json(name = "catalog.schema.products")
    val productsUrl: Uri?,
    @Json(name = "catalog.schema.second.offers")
    val selviVexUrl: Uri?,
) : NavigationUrls, Parcelable {

    /**
     * This write order is the read order in createFromParcel. Swapping any two lines would hand
     * each Uri to the wrong property on the receiving side.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(categoryUrl, flags)
        out.writeParcelable(facetsUrl, flags)
        out.writeParcelable(productsUrl, flags)
        out.writeParcelable(selviVexUrl, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NavigationSubcategoryUrls> = object : Parcelable.Creator<NavigationSubcategoryUrls> {
            override fun createFromParcel(parcel: Parcel) = NavigationSubcategoryUrls(
                parcel.readParcelable(Uri::class.java.classLoader),
                parcel.readParcelable(Uri::class.java.classLoader),
                parcel.readParcelable(Uri::class.java.classLoader),
                parcel.readParcelable(Uri::class.java.classLoader)
            )
            override fun newArray(size: Int) = arrayOfNulls<NavigationSubcategoryUrls>(size)
        }
    }
}
