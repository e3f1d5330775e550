/*
 * Builds a shop target from a navigation link map: the shop link itself, a shop id taken from its
 * path, and the query parameters of the shop-position link. All three are then carried through an
 * Android Parcel. The second from is the shared lookup that the category and reviews classes also
 * use to turn a map entry into a Uri.
 */
package by.dorrinix.catalog.core.backend.entity.navigation

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import parcelutils.ParcelWriter
import java.util.HashMap
import java.util.LinkedHashMap

class NavigationShopUrls(
    @field:SerializedName(NavigationShopUrls.Keys.SHOP)
    val shopUrl: Uri?,
    val shopId: Long?,
    val productParams: Map<String, String?>?
) : NavigationUrls, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable handles a null Uri itself, so shopUrl needs no separate presence flag,
        // unlike shopId and productParams.
        parcel.writeParcelable(shopUrl, flags)
        if (shopId == null) {
            parcel.writeInt(0)
        } else {
            ParcelWriter.writeNullableLong(parcel, 1, shopId)
        }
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
        const val SHOP_POSITIONS = "catalog.shop.position"
    }

    class Creator : Parcelable.Creator<NavigationShopUrls> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): NavigationShopUrls {
            // This class's class loader is passed so the Uri written above can be restored. The
            // read order must stay: url, then id flag and long, then the map.
            val shopUrl = parcel.readParcelable<Uri>(NavigationShopUrls::class.java.classLoader)
            val shopId = if (parcel.readInt() == 0) null else parcel.readLong()
            val productParams = when {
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
            return NavigationShopUrls(shopUrl, shopId, productParams as Map<String, String?>?)
        }

        override fun newArray(size: Int): Array<NavigationShopUrls?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NavigationShopUrls> = Creator()

        fun from(urls: Map<String, String?>): NavigationShopUrls {
            val shopUrl = from(urls, NavigationShopUrls.Keys.SHOP)
            val shopId = try {
                // An empty path or a non-numeric last segment throws and is caught, which leaves
                // shopId null while shopUrl is still kept.
                shopUrl?.pathSegments?.last()?.toLong()
            } catch (ignore: Exception) {
                null
            }
            val shopPositionUrl = from(urls, NavigationShopUrls.Keys.SHOP_POSITIONS)
            val params = HashMap<String, String?>().apply {
                shopPositionUrl?.queryParameterNames?.forEach { key -> put(key, shopPositionUrl.getQueryParameter(key)) }
            }
            return NavigationShopUrls(shopUrl, shopId, params)
        }

        fun from(urls: Map<String, String?>, key: String): Uri? {
            return when {
                // A missing key and a key mapped to null both give null. Any other string goes to
                // Uri.parse without a check of its form.
                urls.containsKey(key) && urls[key] != null -> Uri.parse(urls[key])
                else -> null
            }
        }
    }
}
