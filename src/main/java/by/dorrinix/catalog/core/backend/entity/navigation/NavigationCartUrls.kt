/*
 * Builds a cart key and a guest flag from a map of named links and passes them between Android
 * components as a Parcel.
 */
package by.dorrinix.catalog.core.backend.entity.navigation

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

class NavigationCartUrls(
    val encryptedKey: String,
    val isGuest: Boolean
) : NavigationUrls, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.encryptedKey)
        // Written as 1 or 0; reading treats any non-zero int as true.
        dest.writeInt(if (this.isGuest) 1 else 0)
    }

    object Keys {
        const val AUTH_ORDER = "cart.order"
        const val GUEST_ORDER = "cart.guest-order"
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<NavigationCartUrls> {
            override fun newArray(size: Int): Array<NavigationCartUrls?> = arrayOfNulls(size)
            override fun createFromParcel(source: Parcel): NavigationCartUrls {
                return NavigationCartUrls(source.readString()!!, source.readInt() != 0)
            }
        }

        fun from(links: Map<String, String>): NavigationCartUrls {
            val guestOrder = links[Keys.GUEST_ORDER]
            val authOrder = links[Keys.AUTH_ORDER]
            // A present guest link wins even if its last segment is empty; the auth link is used
            // only when there is no guest entry, and "" when neither exists. A guest link ending
            // in /cart/abc gives key "abc".
            val encryptedCartKey = guestOrder?.let { getLastSegment(it) } ?: authOrder?.let { getLastSegment(it) } ?: ""
            // The guest flag is true only for a non-empty guest link, so a guest entry of "" gives
            // key "" and isGuest false.
            return NavigationCartUrls(encryptedCartKey, !guestOrder.isNullOrEmpty())
        }

        fun getLastSegment(link: String): String {
            return Uri.parse(link).lastPathSegment.orEmpty()
        }
    }
}
