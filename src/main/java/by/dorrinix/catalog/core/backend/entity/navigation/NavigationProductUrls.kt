package by.dorrinix.catalog.core.backend.entity.navigation

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Реализация ссылок страницы товара.
 *
 * @property productUrl is link for get product data.
 * @property productReviewsUrl is link for get product reviews data.
 * @property productOffersUrl is link for get product prices data.
 * @property selviVexUrl is link for working with second offers.
 * @property productParams is map contains additional params for request product data.
 */
data class NavigationProductUrls(
    @field:SerializedName(Keys.PRODUCT) val productUrl: Uri?,
    @field:SerializedName(Keys.PRODUCT_REVIEWS) val productReviewsUrl: Uri?,
    @field:SerializedName(Keys.PRODUCT_OFFERS) val productOffersUrl: Uri?,
    @field:SerializedName(Keys.SECOND) val selviVexUrl: Uri?,
    val productParams: Map<String, String?>?
) : NavigationUrls, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(productUrl, flags)
        out.writeParcelable(productReviewsUrl, flags)
        out.writeParcelable(productOffersUrl, flags)
        out.writeParcelable(selviVexUrl, flags)
        // Layout: a presence flag (0 = null, 1 = present), then the size, then key and value
        // strings in turn. A null map and an empty map stay distinct (0 versus 1 with size 0), and
        // createFromParcel reads in exactly this order.
        if (productParams == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(productParams.size)
            // Entries are written in the map's own iteration order, and the reader's LinkedHashMap
            // keeps that order.
            productParams.forEach { entry ->
                out.writeString(entry.key)
                out.writeString(entry.value)
            }
        }
    }

    /**
     * Ключи ссылок.
     */
    object Keys {
        /** Ссылка получения данных товара. */
        const val PRODUCT = "catalog.product"

        /** Ссылка получения данных отзывов. */
        const val PRODUCT_REVIEWS = "catalog.product.reviews"

        /** Ссылка получения данных цен. */
        const val PRODUCT_OFFERS = "catalog.product.prices"

        /** Ссылка получения данных объявлений. */
        const val SECOND = "catalog.second"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NavigationProductUrls> {

            override fun createFromParcel(parcel: Parcel): NavigationProductUrls {
                return NavigationProductUrls(
                    parcel.readParcelable(NavigationProductUrls::class.java.classLoader),
                    parcel.readParcelable(NavigationProductUrls::class.java.classLoader),
                    parcel.readParcelable(NavigationProductUrls::class.java.classLoader),
                    parcel.readParcelable(NavigationProductUrls::class.java.classLoader),
                    if (parcel.readInt() == 0) null else {
                        // The size comes first, so the loop reads exactly that many key/value
                        // pairs. A mismatch with writeToParcel would shift every later read.
                        val size = parcel.readInt()
                        val map = LinkedHashMap<String, String?>(size)
                        for (i in 0 until size) {
                            // Keys are written from non-null Strings, so the fallback only meets
                            // the non-null key type. Values may be null and are kept as null.
                            val key = parcel.readString() ?: ""
                            val value = parcel.readString()
                            map[key] = value
                        }
                        map
                    }
                )
            }

            override fun newArray(size: Int): Array<NavigationProductUrls?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Возвращает ссылки на основе данных ответа API.
         *
         * @param urls are data to get links from.
         * @param url is product url contains additional params.
         * @return navigation links.
         */
        fun from(urls: Map<String, String>, url: Uri?): NavigationProductUrls {
            // Each missing link key gives a null link. The params map below is always non-null
            // here, and empty when url is null or has no query.
            val product = from(urls, Keys.PRODUCT)
            val reviews = from(urls, Keys.PRODUCT_REVIEWS)
            val prices = from(urls, Keys.PRODUCT_OFFERS)
            val second = from(urls, Keys.SECOND)
            // A hash map keeps neither the order of the query parameters nor that of the parcel's
            // LinkedHashMap.
            val productParams: MutableMap<String, String?> = hashMapOf()
            (url?.queryParameterNames ?: emptySet()).forEach { key ->
                val value = url?.getQueryParameter(key)
                // getQueryParameter returns the decoded first value of a repeated name, so
                // "?a=1&a=2" keeps only a=1. A parameter with no value gives an empty string.
                productParams[key] = value
            }
            return NavigationProductUrls(product, reviews, prices, second, productParams)
        }

        /**
         * Возвращает ссылку по ключу из ответа API.
         *
         * @param urls are data to get link from.
         * @param key is string key to get link from.
         * @return url is parsed url or null.
         */
        private fun from(urls: Map<String, String>, key: String): Uri? {
            // An absent key or a null value gives null. Any other string goes to Uri.parse without
            // validation.
            return if (urls.containsKey(key) && urls[key] != null) {
                Uri.parse(urls[key])
            } else {
                null
            }
        }
    }
}
