/*
 * Holds two nullable URIs, read from the JSON keys catalog.navigation and catalog.main.widgets,
 * and lets them travel in a Parcel. writeToParcel and CREATOR must handle the fields in the same
 * order, categoryUrl then categoryPageUrl, because a Parcel stores no field names.
 */
package by.dorrinix.catalog.core.api.navigation

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationUrls

@JsonClass(generateAdapter = true)
class NavigationMainUrls(
    @Json(name = "catalog.navigation")
    val categoryUrl: Uri?,
    @Json(name = "catalog.main.widgets")
    val categoryPageUrl: Uri?,
) : Parcelable, NavigationUrls {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(categoryUrl, flags)
        dest.writeParcelable(categoryPageUrl, flags)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<NavigationMainUrls> = object : Parcelable.Creator<NavigationMainUrls> {

            // Each readParcelable reads back what writeParcelable stored, a null marker included,
            // and uses Uri's class loader to find the matching creator.
            override fun createFromParcel(parcel: Parcel): NavigationMainUrls {
                return NavigationMainUrls(
                    parcel.readParcelable(Uri::class.java.classLoader),
                    parcel.readParcelable(Uri::class.java.classLoader),
                )
            }

            override fun newArray(size: Int): Array<NavigationMainUrls?> {
                return arrayOfNulls(size)
            }
        }
    }
}
