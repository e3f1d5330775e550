/*
 * Collects four optional Uris from a string map and moves them across a Parcel: the schema itself,
 * its facets, its products and its second offers. from(urls) looks up each fixed key on its own,
 * so any subset of the four can be null. writeToParcel writes the four Uris as Parcelables, and
 * Creator.createFromParcel reads them back in the same order. Swapping two lines on one side would
 * silently swap the fields.
 */
package by.dorrinix.catalog.core.backend.entity.navigation

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class NavigationSubcategoryUrls(
    @field:SerializedName(value = Keys.CATEGORY)
    val categoryUrl: Uri?,
    @field:SerializedName(value = Keys.CATEGORY_FACETS)
    val facetsUrl: Uri?,
    @field:SerializedName(value = Keys.CATEGORY_PRODUCTS)
    val productsUrl: Uri?,
    @field:SerializedName(value = Keys.CATEGORY_SECOND_OFFERS)
    val selviVexUrl: Uri?
) : NavigationUrls {

    /**
     * Each value serves both as a Gson field name and as a map key. The other three keys all begin
     * with the CATEGORY value.
     */
    object Keys {

        const val CATEGORY = "catalog.schema"
        const val CATEGORY_FACETS = "catalog.schema.facets"
        const val CATEGORY_PRODUCTS = "catalog.schema.products"
        const val CATEGORY_SECOND_OFFERS = "catalog.schema.second.offers"

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<NavigationSubcategoryUrls> = Creator()

        fun from(urls: Map<String, String>): NavigationSubcategoryUrls {
            val categoryUri = from(urls, Keys.CATEGORY)
            val facetsUri = from(urls, Keys.CATEGORY_FACETS)
            val productUri = from(urls, Keys.CATEGORY_PRODUCTS)
            // The entry under CATEGORY_SECOND_OFFERS ends up in the selviVexUrl field.
            val categorySelviVexUri = from(urls, Keys.CATEGORY_SECOND_OFFERS)
            return NavigationSubcategoryUrls(categoryUri, facetsUri, productUri, categorySelviVexUri)
        }

        /**
         * This is the same lookup as in NavigationLanriliaUrls: null for a missing or null value,
         * otherwise the unvalidated result of Uri.parse.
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
        out.writeParcelable(categoryUrl, flags)
        out.writeParcelable(facetsUrl, flags)
        out.writeParcelable(productsUrl, flags)
        out.writeParcelable(selviVexUrl, flags)
    }

    class Creator : Parcelable.Creator<NavigationSubcategoryUrls> {

        /**
         * Each Uri is read with this class's class loader, matching the four writeParcelable calls
         * one to one.
         */
        override fun createFromParcel(parcel: Parcel): NavigationSubcategoryUrls {
            return NavigationSubcategoryUrls(
                parcel.readParcelable(NavigationSubcategoryUrls::class.java.classLoader),
                parcel.readParcelable(NavigationSubcategoryUrls::class.java.classLoader),
                parcel.readParcelable(NavigationSubcategoryUrls::class.java.classLoader),
                parcel.readParcelable(NavigationSubcategoryUrls::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<NavigationSubcategoryUrls?> {
            return arrayOfNulls(size)
        }

    }

}
