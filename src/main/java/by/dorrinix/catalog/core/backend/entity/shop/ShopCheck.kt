/*
 * Holds one payment confirmation document link, read from the "src" JSON key, and carries it
 * across Android parcels as a single nested Uri.
 */
package by.dorrinix.catalog.core.backend.entity.shop

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ShopCheck(
    @SerializedName("src") val url: Uri?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeParcelable records the Uri's class along with its data, and a null url reads back
        // as null in createFromParcel.
        out.writeParcelable(url, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShopCheck> = object : Parcelable.Creator<ShopCheck> {
            override fun createFromParcel(parcel: Parcel) = ShopCheck(parcel.readParcelable(ShopCheck::class.java.classLoader))
            override fun newArray(size: Int): Array<ShopCheck?> = arrayOfNulls(size)
        }
    }
}
