/*
 * Builds a shop id and the query parameters of the shop-reviews link from a navigation link map,
 * and carries both through an Android Parcel. The Creator reads them back in write order: id flag
 * and long, then map flag, size and key-value pairs. A LinkedHashMap keeps the pairs in that
 * order.
 */
package by.dorrinix.catalog.core.backend.entity.navigation

import android.os.Parcel
import android.os.Parcelable
import parcelutils.ParcelWriter
import java.util.HashMap
import java.util.LinkedHashMap

class NavigationShopReviewsUrls(
    val shopId: Long?,
    val reviewsParams: Map<String, String?>?
) : NavigationUrls, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (shopId == null) {
            parcel.writeInt(0)
        } else {
            ParcelWriter.writeNullableLong(parcel, 1, shopId)
        }
        when {
            // A 0 flag alone stands for a null map, so an empty map (flag 1, size 0) and a null
            // map come back as different values.
            reviewsParams != null -> {
                parcel.writeInt(1)
                parcel.writeInt(reviewsParams.size)
                reviewsParams.forEach { (key, value) ->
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
        const val SHOP_REVIEWS = "catalog.shop.reviews"
    }

    class Creator : Parcelable.Creator<NavigationShopReviewsUrls> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): NavigationShopReviewsUrls {
            val shopId = if (parcel.readInt() == 0) null else parcel.readLong()
            val reviewsParams = when {
                parcel.readInt() != 0 -> {
                    val size = parcel.readInt()
                    LinkedHashMap<String?, String?>(size).apply {
                        repeat(size) {
                            put(parcel.readString(), parcel.readString())
                        }
                    }
                }
                else -> null
            }
            return NavigationShopReviewsUrls(shopId, reviewsParams as Map<String, String?>?)
        }

        override fun newArray(size: Int): Array<NavigationShopReviewsUrls?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NavigationShopReviewsUrls> = Creator()

        fun from(urls: Map<String, String?>): NavigationShopReviewsUrls {
            val shopId = try {
                // The last path segment of the shop link is parsed as the id, so a link ending in
                // 7 gives 7. An empty path or a non-numeric segment throws, and the result is
                // null.
                NavigationShopUrls.from(urls, NavigationShopReviewsUrls.Keys.SHOP)?.pathSegments?.last()?.toLong()
            } catch (ignore: Exception) {
                null
            }
            val reviewsUrl = NavigationShopUrls.from(urls, NavigationShopReviewsUrls.Keys.SHOP_REVIEWS)
            // params is built even when the reviews link is missing, so in that case from returns
            // an empty map rather than null.
            val params = HashMap<String, String?>().apply {
                reviewsUrl?.queryParameterNames?.forEach { key -> put(key, reviewsUrl.getQueryParameter(key)) }
            }
            return NavigationShopReviewsUrls(shopId, params)
        }
    }
}
