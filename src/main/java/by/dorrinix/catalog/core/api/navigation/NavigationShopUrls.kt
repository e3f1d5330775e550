/*
 * Carries a shop URL, shop id, string parameters, an order key and a rating, with the URL under
 * JSON key catalog.shop and the rest under their own property names, and packs them into a Parcel.
 * Nullable numbers get an int presence flag before the value, the map uses flag, size and pairs,
 * and orderKey relies on writeString storing null itself, so createFromParcel must read in exactly
 * the write order.
 */
package by.dorrinix.catalog.core.api.navigation

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationUrls

@JsonClass(generateAdapter = true)
class NavigationShopUrls(
    @Json(name = "catalog.shop")
    val shopUrl: Uri?,
    val shopId: Long?,
    val productParams: Map<String, String>?,
    val orderKey: String?,
    val rating: Int?,
) : Parcelable, NavigationUrls {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(shopUrl, flags)
        // Example: shopId 42 is written as 1 then 42L, null as a single 0, so the reader checks
        // the flag before calling readLong.
        if (shopId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(shopId)
        }
        // Presence flag, then size and key/value pairs
        if (productParams == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(productParams.size)
            for ((key, value) in productParams) {
                dest.writeString(key)
                dest.writeString(value)
            }
        }
        // No flag is needed here because writeString records null and readString returns it.
        dest.writeString(orderKey)
        if (rating == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(rating)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<NavigationShopUrls> = object : Parcelable.Creator<NavigationShopUrls> {

            override fun createFromParcel(parcel: Parcel): NavigationShopUrls {
                return NavigationShopUrls(
                    parcel.readParcelable(Uri::class.java.classLoader),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        // Rebuilt in parcel order; a null key or value read back becomes an empty
                        // string.
                        val params = LinkedHashMap<String, String>(size)
                        repeat(size) {
                            val key = parcel.readString().orEmpty()
                            params[key] = parcel.readString().orEmpty()
                        }
                        params
                    },
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<out NavigationShopUrls?> {
                return arrayOfNulls(size)
            }
        }
    }
}
