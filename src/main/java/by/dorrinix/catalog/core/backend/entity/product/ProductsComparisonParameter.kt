package by.dorrinix.catalog.core.backend.entity.product

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductsComparisonParameter(
    @field:b_2("id") val productParameterKey: String,
    @field:b_2("name") val productParameterName: String,
    @field:b_2("best_products") val bestProductIds: List<Long>?,
    @field:b_2("equal") val productsEqual: Boolean
) : Parcelable {
    /**
     * Returns the stored flag without recomputing it from bestProductIds, which may itself be
     * null.
     */
    fun areAllProductsEqual(): Boolean = productsEqual
}
