/*
 * Parcelable Gson model of a comparison: the compared products plus parameter groups, each holding
 * per-parameter results.
 */
package by.dorrinix.catalog.core.backend.entity.product

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The parameters field is nullable, so callers must handle a comparison that has no groups.
 */
@Parcelize
data class ProductsComparison(
    @field:SerializedName("products") val products: List<Product>,
    @field:SerializedName("parameter_groups") val parameters: List<ProductsComparisonParameterGroup>?
) : Parcelable
