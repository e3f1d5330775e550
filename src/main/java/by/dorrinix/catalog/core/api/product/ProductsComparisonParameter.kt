/*
 * Describes one compared parameter: its key and name, the ids of the products that are best on it,
 * and whether the products are equal on it. The JSON mapping comes from the annotations, while the
 * Parcel form is written field by field and read back by CREATOR in the same order.
 */
package by.dorrinix.catalog.core.api.product

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import parcelutils.ParcelWriter
import util.AdapterNameUtil

@JsonClass(generateAdapter = true)
data class ProductsComparisonParameter(
        @Json(name = "id")
        val productParameterKey: String?,
        @Json(name = "name")
        val productParameterName: String?,
        @Json(name = "best_products")
        val bestProductIds: List<Long>?,
        @Json(name = "equal")
        val productsEqual: Boolean?
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(productParameterKey)
        out.writeString(productParameterName)

        val bestProductIds = this.bestProductIds

        // A null list is marked by a single 0. Otherwise the helper writes the header from the
        // flag 1, and each id follows as a long.
        if (bestProductIds == null) {
            out.writeInt(0)
        } else {
            val iterator = ParcelWriter.writeListHeader(out, 1, bestProductIds)
            while (iterator.hasNext()) {
                out.writeLong((iterator.next() as Number).toLong())
            }
        }

        val productsEqual = this.productsEqual

        if (productsEqual == null) {
            out.writeInt(0)
        } else {
            AdapterNameUtil.writeBooleanWithFlag(out, 1, productsEqual)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductsComparisonParameter> = object : Parcelable.Creator<ProductsComparisonParameter> {
            // Each of the last two fields starts with a presence int, where 0 means null. For the
            // list, a count of longs follows. For the boolean, a second int follows, and any
            // non-zero value means true: a flag of 1 followed by 0 yields false.
            override fun createFromParcel(parcel: Parcel) = ProductsComparisonParameter(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcel.readLong() },
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
            override fun newArray(size: Int) = arrayOfNulls<ProductsComparisonParameter>(size)
        }
    }
}
