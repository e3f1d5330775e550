/*
 * Holds the shop logo's two image URIs, keyed in JSON by their pixel sizes, and parcels them as
 * nested Uri parcelables.
 */
package by.dorrinix.catalog.core.backend.entity.shop

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ShopLogo(
    @SerializedName("76x28") val logo76x28: Uri?,
    @SerializedName("152x56") val logo152x56: Uri?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The 76x28 URI is written first and read first. readParcelable uses this class's loader
        // to resolve the Uri class, and a null Uri reads back as null.
        out.writeParcelable(logo76x28, flags)
        out.writeParcelable(logo152x56, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShopLogo> = object : Parcelable.Creator<ShopLogo> {
            override fun createFromParcel(parcel: Parcel) = ShopLogo(
                parcel.readParcelable<Uri>(ShopLogo::class.java.classLoader),
                parcel.readParcelable<Uri>(ShopLogo::class.java.classLoader)
            )

            override fun newArray(size: Int): Array<ShopLogo?> = arrayOfNulls(size)
        }
    }
}
