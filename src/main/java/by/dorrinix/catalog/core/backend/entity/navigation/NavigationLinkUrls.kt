/*
 * Wraps one optional navigation link so it can be passed through a Parcel: writeToParcel stores
 * the link, and CREATOR rebuilds an equal instance by reading that value back.
 */
package by.dorrinix.catalog.core.backend.entity.navigation

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * Реализация обычной ссылки навигации каталога.
 *
 * @property link is navigation link.
 */
class NavigationLinkUrls(val link: Uri?) : NavigationUrls, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The link is the only value written, so createFromParcel must read exactly one
        // Parcelable; a null link is read back as null.
        out.writeParcelable(link, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NavigationLinkUrls> {

            override fun createFromParcel(parcel: Parcel): NavigationLinkUrls {
                return NavigationLinkUrls(
                    parcel.readParcelable(NavigationLinkUrls::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<NavigationLinkUrls?> {
                return arrayOfNulls(size)
            }
        }
    }
}
