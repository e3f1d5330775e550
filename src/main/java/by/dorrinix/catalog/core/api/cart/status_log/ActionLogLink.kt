/*
 * A link entry of the action log holding a title and a url, parsed from JSON. It is sent as a
 * Parcelable laid out as two nullable strings, title then url.
 */
package by.dorrinix.catalog.core.api.cart.status_log

import actionlog.ActionLogItem
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActionLogLink(
    @Json(name = "title") val title: String?,
    @Json(name = "url") val url: String?,
) : ActionLogItem, Parcelable {

    /**
     * CREATOR reads the strings in this same order, so swapping either side would exchange title
     * and url.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ActionLogLink> =
            object : Parcelable.Creator<ActionLogLink> {
                override fun createFromParcel(parcel: Parcel) = ActionLogLink(
                    parcel.readString(),
                    parcel.readString()
                )
                override fun newArray(size: Int) = arrayOfNulls<ActionLogLink>(size)
            }
    }
}
