/*
 * One compared parameter: its key and name, the ids of the products marked best for it, and
 * whether all products are equal on it.
 */
package by.dorrinix.catalog.core.backend.entity.product

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductsComparisonParameter(
    @field:SerializedName("id") val productParameterKey: String,
    @field:SerializedName("name") val productParameterName: String,
    @field:SerializedName("best_products") val bestProductIds: List<Long>?,
    @field:SerializedName("equal") val productsEqual: Boolean
) : Parcelable {
    /**
     * Returns the "equal" flag from JSON as is; it is not worked out from bestProductIds.
     */
    fun areAllProductsEqual(): Boolean = productsEqual
}
