/*
 * Groups comparison parameters under one group key and the category key read from "schema_id";
 * ProductsComparison holds a nullable list of these groups.
 */
package by.dorrinix.catalog.core.backend.entity.product

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes the Parcel code, which needs the nested parameter list's type to be Parcelable
 * too.
 */
@Parcelize
data class ProductsComparisonParameterGroup(
    @field:SerializedName("id") val productParameterGroupKey: String,
    @field:SerializedName("schema_id") val productCategoryKey: String,
    @field:SerializedName("parameters") val comparisonParameters: List<ProductsComparisonParameter>
) : Parcelable
