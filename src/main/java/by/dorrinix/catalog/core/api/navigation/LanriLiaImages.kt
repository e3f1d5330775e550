/*
 * Holds four nullable image strings that Moshi binds to the JSON keys x1 to x4, and that Android
 * can send through a Parcel. writeToParcel and CREATOR must stay in step, because both handle the
 * four strings in the order x1, x2, x3, x4.
 */
package by.dorrinix.catalog.core.api.navigation

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LanriLiaImages(
    @Json(name = "x1")
    val x1: String?,
    @Json(name = "x2")
    val x2: String?,
    @Json(name = "x3")
    val x3: String?,
    @Json(name = "x4")
    val x4: String?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(x1)
        out.writeString(x2)
        out.writeString(x3)
        out.writeString(x4)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LanriLiaImages> = object : Parcelable.Creator<LanriLiaImages> {
            override fun createFromParcel(parcel: Parcel) = LanriLiaImages(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
            override fun newArray(size: Int) = arrayOfNulls<LanriLiaImages>(size)
        }
    }
}
