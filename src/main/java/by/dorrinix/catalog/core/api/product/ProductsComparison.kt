/*
 * Holds a product comparison: the products being compared and the parameter groups they are
 * compared on. Moshi fills it from the products and parameter_groups keys, and writeToParcel
 * flattens it into a Parcel by hand.
 */
package by.dorrinix.catalog.core.api.product

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import helper.ListToStringHelper
import parcel.MultiParcelableCreator

@JsonClass(generateAdapter = true)
data class ProductsComparison(
        @Json(name = "products")
        val products: List<Product>?,
        @Json(name = "parameter_groups")
        val parameters: List<ProductsComparisonParameterGroup>?
) : Parcelable {

    /**
     * Each list is preceded by an int. A null list is written as 0. Otherwise the helper receives
     * the flag 1, and the items follow one after another, each through its own writeToParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        val products = this.products

        if (products == null) {
            out.writeInt(0)
        } else {
            val iterator = ListToStringHelper.writeListHeader(out, 1, products)
            while (iterator.hasNext()) {
                (iterator.next() as Product).writeToParcel(out, flags)
            }
        }

        val parameters = this.parameters

        if (parameters == null) {
            out.writeInt(0)
        } else {
            val iterator = ListToStringHelper.writeListHeader(out, 1, parameters)
            while (iterator.hasNext()) {
                (iterator.next() as ProductsComparisonParameterGroup).writeToParcel(out, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = MultiParcelableCreator(7)
    }
}
