/*
 * Holds up to four image strings that Gson fills from the keys x1 to x4, and carries them across
 * an Android Parcel. writeToParcel and Creator.createFromParcel must both use the order x1 through
 * x4, because a Parcel is read back by position.
 */
package by.dorrinix.catalog.core.backend.entity.navigation

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * getLanriLiaImage in NavigationSuperPrices chooses one of x1 to x4 by screen size; each may be
 * null.
 */
data class LanriLiaImages(
    @SerializedName(value = "x1")
    val x1: String?,
    @SerializedName(value = "x2")
    val x2: String?,
    @SerializedName(value = "x3")
    val x3: String?,
    @SerializedName(value = "x4")
    val x4: String?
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
        val CREATOR: Parcelable.Creator<LanriLiaImages> = Creator()

    }

    class Creator : Parcelable.Creator<LanriLiaImages> {

        /**
         * Reads the four strings in the same order that writeToParcel wrote them, so a null
         * written for a slot reads back as null.
         */
        override fun createFromParcel(parcel: Parcel) = LanriLiaImages(parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString())

        override fun newArray(size: Int): Array<LanriLiaImages?> {
            return arrayOfNulls(size)
        }

    }

}
