/*
 * Reads the product keys of a comparison from the query of the compare link and passes them
 * between Android components as a Parcel.
 */
package by.dorrinix.catalog.core.backend.entity.navigation

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

class NavigationCompareUrl(
    val productKeys: List<String>
) : NavigationUrls, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(productKeys)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<NavigationCompareUrl> {
            override fun newArray(size: Int): Array<NavigationCompareUrl?> = arrayOfNulls(size)
            override fun createFromParcel(source: Parcel): NavigationCompareUrl {
                return NavigationCompareUrl(source.createStringArrayList()!!)
            }
        }

        fun from(urls: Map<String, String>): NavigationCompareUrl {
            val url = Uri.parse(urls["catalog.compare"])
            val keys = url.getQueryParameter("products_keys")
            if (keys == null) throw IllegalStateException("Can't parse compare url")
            // Splits on commas as written, so "a,b" gives [a, b] and an empty parameter gives a
            // single empty key; a missing parameter throws above.
            return NavigationCompareUrl(keys.split(",").toList())
        }
    }
}
