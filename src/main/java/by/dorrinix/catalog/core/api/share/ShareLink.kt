/*
 * Carries one nullable link that Moshi reads from the html_url JSON key. It can be passed through
 * an Android Parcel, where the link is written and read back as a single string.
 */
package by.dorrinix.catalog.core.api.share

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShareLink(
    @Json(name = "html_url") val link: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(link)
    }

    companion object {

        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<ShareLink> = object : Parcelable.Creator<ShareLink> {
            // Reads back the single string written by writeToParcel, so a null link comes back as
            // null.
            override fun createFromParcel(parcel: Parcel) = ShareLink(parcel.readString())
            override fun newArray(size: Int) = arrayOfNulls<ShareLink>(size)
        }
    }
}
