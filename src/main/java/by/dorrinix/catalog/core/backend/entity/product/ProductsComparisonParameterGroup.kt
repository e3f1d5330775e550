package by.dorrinix.catalog.core.backend.entity.product

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2
import kotlinx.parcelize.Parcelize

/**
 * Unlike the group list in ProductsComparison, comparisonParameters here is never null.
 */
@Parcelize
data class ProductsComparisonParameterGroup(
    @field:b_2("id") val productParameterGroupKey: String,
    @field:b_2("schema_id") val productCategoryKey: String,
    @field:b_2("parameters") val comparisonParameters: List<ProductsComparisonParameter>
) : Parcelable
