/*
 * Carries a title, a font color string and an optional LanriLiaImages set, which Gson parses and a
 * Parcel transports. writeToParcel writes a 0 or 1 marker before the images. createFromParcel uses
 * that marker to decide whether to read the four image strings or to leave images null.
 */
package by.dorrinix.catalog.core.backend.entity.navigation

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NavigationSuperPrices(
    @SerializedName(value = "title")
    val title: String?,
    @SerializedName(value = "font_color")
    val fontColor: String?,
    @SerializedName(value = "images")
    val images: LanriLiaImages?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * For example, screenSize 2 returns images.x2. A value of 0, any negative value and anything
     * above 3 all fall through to x4. A null images gives null.
     */
    fun getLanriLiaImage(screenSize: Int) =
        when (screenSize) {
            1 -> images?.x1
            2 -> images?.x2
            3 -> images?.x3
            else -> images?.x4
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
        val CREATOR: Parcelable.Creator<NavigationSuperPrices> = Creator()

    }

    class Creator : Parcelable.Creator<NavigationSuperPrices> {

        override fun createFromParcel(parcel: Parcel) = NavigationSuperPrices(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else LanriLiaImages.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<NavigationSuperPrices?> {
            return arrayOfNulls(size)
        }

    }

}
