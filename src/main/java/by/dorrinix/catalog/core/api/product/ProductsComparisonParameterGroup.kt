/*
 * Groups comparison parameters under a group key and a category key taken from schema_id. It moves
 * them through a Parcel by nesting each parameter's own Parcel form.
 */
package by.dorrinix.catalog.core.api.product

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import parcelutils.ParcelWriter
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class ProductsComparisonParameterGroup(
        @Json(name = "id")
        val productParameterGroupKey: String?,
        @Json(name = "schema_id")
        val productCategoryKey: String?,
        @Json(name = "parameters")
        val comparisonParameters: List<ProductsComparisonParameter>?
) : Parcelable {
    /**
     * The two keys are written first. Then comes either 0 for a missing parameter list, or the
     * helper's header with flag 1 followed by each parameter in turn.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(productParameterGroupKey)
        out.writeString(productCategoryKey)

        val comparisonParameters = this.comparisonParameters

        if (comparisonParameters == null) {
            out.writeInt(0)
        } else {
            val iterator = ParcelWriter.writeListHeader(out, 1, comparisonParameters)
            while (iterator.hasNext()) {
                (iterator.next() as ProductsComparisonParameter).writeToParcel(out, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductsComparisonParameterGroup> = object : Parcelable.Creator<ProductsComparisonParameterGroup> {
            // Reads the keys back in write order. If the next int is non-zero, a count follows and
            // that many parameters are rebuilt through parcelableCreator; a zero gives a null list
            // rather than an empty one.
            override fun createFromParcel(parcel: Parcel) = ProductsComparisonParameterGroup(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcelableCreator<ProductsComparisonParameter>().createFromParcel(parcel) }
            )
            override fun newArray(size: Int) = arrayOfNulls<ProductsComparisonParameterGroup>(size)
        }
    }
}
