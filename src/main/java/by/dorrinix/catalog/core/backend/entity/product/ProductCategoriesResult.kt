/*
 * Holds a list of categories and a total count mapped from JSON by Gson, and moves both through an
 * Android Parcel. writeToParcel writes the list length, then each category through its own
 * writeToParcel, then the count. Creator.createFromParcel reads back in that exact order, so the
 * two methods must change together.
 */
package by.dorrinix.catalog.core.backend.entity.product

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProductCategoriesResult(
        @SerializedName("schemas")
        val categories: List<ProductCategory>,
        @SerializedName("total")
        val categoriesCount: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // Size first, then every item
            writeInt(categories.size)
            for (category in categories) {
                category.writeToParcel(out, flags)
            }
            out.writeInt(categoriesCount)
        }
    }

    class Creator : Parcelable.Creator<ProductCategoriesResult> {

        override fun createFromParcel(input: Parcel): ProductCategoriesResult {
            // The leading size decides how many categories are rebuilt. A size of 0 gives an empty
            // list, and the next int is read as the count.
            val size = input.readInt()
            val categories = ArrayList<ProductCategory>(size)
            for (index in 0 until size) {
                categories.add(ProductCategory.CREATOR.createFromParcel(input))
            }
            val count = input.readInt()

            return ProductCategoriesResult(categories, count)
        }

        override fun newArray(size: Int): Array<ProductCategoriesResult?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductCategoriesResult> = Creator()
    }
}
