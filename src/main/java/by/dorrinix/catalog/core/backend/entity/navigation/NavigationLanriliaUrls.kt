/*
 * Builds navigation URLs from a string map and moves them across a Parcel. The category is kept as
 * a prefixed String and the products entry as a parsed Uri. The companion from(urls) reads two
 * fixed keys. writeToParcel and Creator.createFromParcel must keep the same order: the category
 * string first, then the products Uri as a Parcelable.
 */
package by.dorrinix.catalog.core.backend.entity.navigation

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class NavigationLanriliaUrls(
    @field:SerializedName(value = Keys.CATEGORY)
    val category: String?,
    @field:SerializedName(value = Keys.PRODUCTS)
    val productsUrl: Uri?
) : NavigationUrls {

    /**
     * These constants are both the map keys that from looks up and the Gson field names, so
     * renaming one renames the other.
     */
    object Keys {

        const val CATEGORY = "catalog.lanrilia.category"
        const val PRODUCTS = "catalog.lanrilia.products"

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<NavigationLanriliaUrls> = Creator()

        fun from(urls: Map<String, String>): NavigationLanriliaUrls {
            val categoryUri = from(urls, Keys.CATEGORY)
            // Only category is kept as a String, built from "https:/" followed by the parsed Uri
            // text; it stays null when the key is absent.
            val category = categoryUri?.let { "https:/" + it.toString() }
            val productsUri = from(urls, Keys.PRODUCTS)
            return NavigationLanriliaUrls(category, productsUri)
        }

        /**
         * Returns null when the key is absent or its value is null. Otherwise it returns Uri.parse
         * of the text, which does not validate it, so an empty value still yields a Uri.
         */
        private fun from(urls: Map<String, String>, key: String): Uri? {
            if (urls.containsKey(key) && urls[key] != null) {
                return Uri.parse(urls[key])
            }
            return null
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(category)
        out.writeParcelable(productsUrl, flags)
    }

    class Creator : Parcelable.Creator<NavigationLanriliaUrls> {

        override fun createFromParcel(parcel: Parcel): NavigationLanriliaUrls {
            return NavigationLanriliaUrls(
                parcel.readString(),
                parcel.readParcelable(NavigationLanriliaUrls::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<NavigationLanriliaUrls?> {
            return arrayOfNulls(size)
        }

    }

}
