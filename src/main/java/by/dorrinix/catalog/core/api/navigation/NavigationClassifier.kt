/*
 * Holds a classifier's id, title, icon address and group-list address. Moshi maps these from the
 * keys id, title, icon and groups_url, and Android passes them through a Parcel. The Parcel form
 * is two strings followed by two Uri parcelables. The Parcel constructor and writeToParcel must
 * keep that same order.
 */
package by.dorrinix.catalog.core.api.navigation

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NavigationClassifier(
    @Json(name = "id")
    val id: String?,
    @Json(name = "title")
    val name: String?,
    @Json(name = "icon")
    val iconUrl: Uri?,
    @Json(name = "groups_url")
    val navigationElementsUrl: Uri?
) : Parcelable {
    /**
     * The Uri class loader is passed so that readParcelable can rebuild each Uri.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(Uri::class.java.classLoader),
        parcel.readParcelable(Uri::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        // writeParcelable also writes a null Uri, and readParcelable returns it as null.
        parcel.writeParcelable(iconUrl, flags)
        parcel.writeParcelable(navigationElementsUrl, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NavigationClassifier> {
        override fun createFromParcel(parcel: Parcel): NavigationClassifier {
            return NavigationClassifier(parcel)
        }

        override fun newArray(size: Int): Array<NavigationClassifier?> {
            return arrayOfNulls(size)
        }
    }
}
