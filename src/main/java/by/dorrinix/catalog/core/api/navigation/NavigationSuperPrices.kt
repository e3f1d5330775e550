/*
 * Holds a title, a font colour string and an optional LanriLiaImages, read from JSON and able to
 * pass through a Parcel. imageUrlAt picks one of the four image strings by a 1-based index. When
 * parceling, the nested images are written inline after a 0 or 1 marker, so createFromParcel knows
 * whether to rebuild them.
 */
package by.dorrinix.catalog.core.api.navigation

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class NavigationSuperPrices(
    @Json(name = "title")
    val title: String?,
    @Json(name = "font_color")
    val fontColor: String?,
    @Json(name = "images")
    val images: LanriLiaImages?,
) : Parcelable {

    // Any index other than 1..3 falls back to x4.
    fun imageUrlAt(index: Int): String? {
        // If images is null, every index yields null; for example, imageUrlAt(2) returns null
        // instead of failing.
        return when (index) {
            1 -> images?.x1
            2 -> images?.x2
            3 -> images?.x3
            else -> images?.x4
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(fontColor)
        if (images == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            images.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NavigationSuperPrices> = object : Parcelable.Creator<NavigationSuperPrices> {
            // parcelableCreator fetches the CREATOR field of LanriLiaImages, which reads back the
            // four strings that images.writeToParcel wrote after the 1 marker.
            override fun createFromParcel(parcel: Parcel) = NavigationSuperPrices(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<LanriLiaImages>().createFromParcel(parcel)
            )
            override fun newArray(size: Int) = arrayOfNulls<NavigationSuperPrices>(size)
        }
    }
}
