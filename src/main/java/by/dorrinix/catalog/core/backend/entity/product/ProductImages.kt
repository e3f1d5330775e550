/*
 * Holds a product's header and icon image URIs. Gson fills them from JSON through the serialized
 * names, and they travel between Android components as a Parcelable. Either URI may be null.
 */
package by.dorrinix.catalog.core.backend.entity.product

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProductImages(
    @field:SerializedName("header") val header: Uri?,
    @field:SerializedName("icon") val icon: Uri?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The write order must match the read order in createFromParcel: header first, then icon.
        out.writeParcelable(header, flags)
        out.writeParcelable(icon, flags)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<ProductImages> = object : Parcelable.Creator<ProductImages> {

            override fun createFromParcel(parcel: Parcel) = ProductImages(
                header = parcel.readParcelable(ProductImages::class.java.classLoader),
                icon = parcel.readParcelable(ProductImages::class.java.classLoader)
            )

            override fun newArray(size: Int) = arrayOfNulls<ProductImages>(size)
        }
    }
}
