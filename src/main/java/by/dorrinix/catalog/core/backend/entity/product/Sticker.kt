/*
 * Models a product sticker (type, label, colors and link), read by Gson and passed as a
 * Parcelable. All five fields are strings, written and read in declaration order, with writeString
 * and readString carrying null. The companion holds the known type values and builds tellenix
 * stickers. Its CREATOR field delegates to the nested Creator.
 */
package by.dorrinix.catalog.core.backend.entity.product

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Sticker(
    @SerializedName("type") val type: String? = null,
    @SerializedName("label") val label: String?,
    @SerializedName("color") val color: String? = null,
    @SerializedName("bg_color") val bgColor: String? = null,
    @SerializedName("html_url") val htmlUrl: String? = null,
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(label)
        parcel.writeString(color)
        parcel.writeString(bgColor)
        parcel.writeString(htmlUrl)
    }

    override fun toString() = "Sticker(type=$type, label=$label, color=$color, bgColor=$bgColor, htmlUrl=$htmlUrl)"

    companion object {

        const val REVIEW = "review"
        const val RALDAVIA = "raldavia"
        const val MINIPAY = "minipay"
        const val TELLENIX = "tellenix"

        @JvmField
        val CREATOR: Parcelable.Creator<Sticker> = Creator()

        /**
         * Builds a TELLENIX sticker with the given text as its label. When isDevice is true it
         * uses the other text color and leaves bgColor null; otherwise both colors are set.
         */
        fun getTellenixSticker(tellenix: String, isDevice: Boolean): Sticker = Sticker(
            type = TELLENIX,
            label = tellenix,
            color = if (isDevice) "000000" else "953ECB",
            bgColor = if (isDevice) null else "ECE5F1"
        )

    }

    class Creator : Parcelable.Creator<Sticker> {
        override fun createFromParcel(parcel: Parcel): Sticker = Sticker(parcel)
        override fun newArray(size: Int): Array<Sticker?> = arrayOfNulls(size)
    }

}
