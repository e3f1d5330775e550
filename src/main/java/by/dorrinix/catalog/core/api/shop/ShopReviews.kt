/*
 * Holds a rating, a count and two url values read from JSON, and writes them to a Parcel by hand
 * in a layout that ParcelCreator must read back field for field.
 */
package by.dorrinix.catalog.core.api.shop

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import parcelutils.ParcelWriter

@JsonClass(generateAdapter = true)
data class ShopReviews(
    @Json(name = "rating") val rat: Float?,
    @Json(name = "count") val count: Int?,
    @Json(name = "url") val url: Uri?,
    @Json(name = "create_html_url") val createHtmlUrl: String?,
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A Parcel float cannot hold null, so a leading 0 marks a missing rating and a 1 comes
        // before the value; the reader checks that int first.
        if (rat == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(rat)
        }
        // The reader expects a 0 for a null count, or a marker int followed by the value, so this
        // write has to produce that same layout.
        count?.let { ParcelWriter.writeNullableInt(out, 1, it) } ?: out.writeInt(0)
        out.writeParcelable(url, flags)
        out.writeString(createHtmlUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    class ParcelCreator : Parcelable.Creator<ShopReviews> {
        /** Reads the fields in the order writeToParcel writes them. */
        override fun createFromParcel(parcel: Parcel): ShopReviews = ShopReviews(
            if (parcel.readInt() == 0) null else parcel.readFloat(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readParcelable<Uri>(ShopReviews::class.java.classLoader),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<ShopReviews?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShopReviews> = ParcelCreator()
    }
}
