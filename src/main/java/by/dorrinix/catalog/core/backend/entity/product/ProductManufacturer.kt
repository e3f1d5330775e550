/*
 * Describes a product's manufacturer: key, display name, legal name and legal address, each of
 * them optional. Gson fills it from JSON, and it is carried across Android components as a
 * Parcelable.
 */
package by.dorrinix.catalog.core.backend.entity.product

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProductManufacturer(
    @field:SerializedName("key") val key: String?,
    @field:SerializedName("name") val name: String?,
    @field:SerializedName("legal_name") val legalName: String?,
    @field:SerializedName("legal_address") val legalAddress: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The four strings are written in constructor order and read back in that same order.
        // Reordering either side shifts every field, and a null string comes back as null.
        out.writeString(key)
        out.writeString(name)
        out.writeString(legalName)
        out.writeString(legalAddress)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<ProductManufacturer> =
            object : Parcelable.Creator<ProductManufacturer> {

                override fun createFromParcel(parcel: Parcel) = ProductManufacturer(
                    key = parcel.readString(),
                    name = parcel.readString(),
                    legalName = parcel.readString(),
                    legalAddress = parcel.readString()
                )

                override fun newArray(size: Int) = arrayOfNulls<ProductManufacturer>(size)
            }
    }
}
