/*
 * Takes a category id from the subcategory link in a map of named links and passes it between
 * Android components as a Parcel.
 */
package by.dorrinix.catalog.core.backend.entity.navigation

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

class NavigationCategoryUrls(
    val categoryId: String
) : NavigationUrls, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(categoryId)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<NavigationCategoryUrls> {
            override fun newArray(size: Int): Array<NavigationCategoryUrls?> = arrayOfNulls(size)
            override fun createFromParcel(source: Parcel): NavigationCategoryUrls {
                return NavigationCategoryUrls(source.readString()!!)
            }
        }

        private const val SUBCATEGORIES = "catalog.navigation.group"

        fun from(urls: Map<String, String>): NavigationCategoryUrls {
            val subcategoryUrl = urls[SUBCATEGORIES]
            val uri = Uri.parse(subcategoryUrl)
            // Takes the next-to-last path segment, so the link needs at least two segments: a path
            // /catalog/42/groups gives segments [catalog, 42, groups] and id "42".
            return NavigationCategoryUrls(uri.pathSegments[uri.pathSegments.size - 2])
        }
    }
}
