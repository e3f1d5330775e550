/*
 * Turns a map of navigation links into a shop id, a category and extra query parameters, and
 * carries them through an Android Parcel. from reads the shop link and the shop-category link
 * through NavigationShopUrls.from, then splits the second link's query into the category and
 * everything else. The writer and the Creator must keep the same order: id flag and long, category
 * string, then map flag, size and key-value pairs.
 */
package by.dorrinix.catalog.core.backend.entity.navigation

import android.os.Parcel
import android.os.Parcelable
import parcelutils.ParcelWriter
import java.util.HashMap
import java.util.LinkedHashMap

class NavigationShopCategoryUrls(
    val shopId: Long?,
    val category: String?,
    val productParams: Map<String, String>?
) : NavigationUrls, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (shopId == null) {
            parcel.writeInt(0)
        } else {
            ParcelWriter.writeNullableLong(parcel, 1, shopId)
        }
        parcel.writeString(category)
        // The map is written as a flag of 1, the entry count, then each key followed by its value;
        // a null map is written as a 0 flag alone.
        when {
            productParams != null -> {
                parcel.writeInt(1)
                parcel.writeInt(productParams.size)
                productParams.forEach { (key, value) ->
                    parcel.writeString(key)
                    parcel.writeString(value)
                }
            }
            else -> parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    object Keys {
        const val SHOP = "catalog.shop"
        const val SHOP_CATEGORY = "catalog.shop.category"
        const val CATEGORY = "categories[]"
    }

    class Creator : Parcelable.Creator<NavigationShopCategoryUrls> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): NavigationShopCategoryUrls {
            val shopId = if (parcel.readInt() == 0) null else parcel.readLong()
            val category = parcel.readString()
            val productParams = when {
                parcel.readInt() != 0 -> {
                    val size = parcel.readInt()
                    // LinkedHashMap keeps the pairs in the order they were written.
                    LinkedHashMap<String?, String?>(size).apply {
                        repeat(size) {
                            put(parcel.readString(), parcel.readString())
                        }
                    }
                }
                else -> null
            }
            return NavigationShopCategoryUrls(shopId, category, productParams as Map<String, String>?)
        }

        override fun newArray(size: Int): Array<NavigationShopCategoryUrls?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NavigationShopCategoryUrls> = Creator()

        fun from(urls: Map<String, String?>): NavigationShopCategoryUrls {
            val shopId = try {
                // The id is the last path segment of the shop link, so a path ending in 15 gives
                // 15. An empty path or a non-numeric segment throws, and the catch turns that into
                // null.
                NavigationShopUrls.from(urls, NavigationShopCategoryUrls.Keys.SHOP)?.pathSegments?.last()?.toLong()
            } catch (ignore: Exception) {
                null
            }
            val shopCategoryUrl = NavigationShopUrls.from(urls, NavigationShopCategoryUrls.Keys.SHOP_CATEGORY)

            val params = HashMap<String, String>()
            var category: String? = null

            shopCategoryUrl?.queryParameterNames?.forEach { key ->
                // When the parameter can't be read through Uri, cut its raw value out of the URL string
                val queryParameter = shopCategoryUrl.getQueryParameter(key) ?: try {
                    val raw = shopCategoryUrl.toString()
                    val prefix = "$key="
                    val start = raw.indexOf(prefix)
                    if (start != -1) {
                        // The value runs to the next ampersand or to the end of the string and is
                        // not decoded. For the key categories[] and the query
                        // categories[]=tv&page=2, it yields tv.
                        val end = raw.indexOf("&", start + prefix.length).let { if (it == -1) raw.length else it }
                        raw.substring(start + prefix.length, end)
                    } else {
                        null
                    }
                } catch (ignore: Throwable) {
                    null
                }
                if (queryParameter != null) {
                    when (key) {
                        // Only the categories[] parameter fills category. Every other parameter
                        // with a non-null value goes to params, so params never holds a category
                        // entry.
                        Keys.CATEGORY -> category = queryParameter
                        else -> params[key] = queryParameter
                    }
                }
            }

            return NavigationShopCategoryUrls(shopId, category, params)
        }
    }
}
