/*
 * Holds a boolean parameter value that always reports the FLAG kind, and parcels it as a single
 * int.
 */
package by.dorrinix.catalog.core.backend.entity.product

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProductParameterFlagContent(
    @field:SerializedName("value") val flag: Boolean
) : ProductParameterContent {

    override val type: ProductParameterContentType
        get() = ProductParameterContentType.FLAG

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // True is written as 1 and false as 0. The reader treats any nonzero int as true, so 1
        // restores true.
        out.writeInt(if (flag) 1 else 0)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<ProductParameterFlagContent> =
            object : Parcelable.Creator<ProductParameterFlagContent> {

                override fun createFromParcel(parcel: Parcel) =
                    ProductParameterFlagContent(flag = parcel.readInt() != 0)

                override fun newArray(size: Int) = arrayOfNulls<ProductParameterFlagContent>(size)
            }
    }
}
