package by.dorrinix.catalog.core.backend.entity.product

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2
import kotlinx.parcelize.Parcelize

/**
 * Products are required, but parameter groups may be null; treat null as no groups.
 */
@Parcelize
data class ProductsComparison(
    @field:b_2("products") val products: List<Product>,
    @field:b_2("parameter_groups") val parameters: List<ProductsComparisonParameterGroup>?
) : Parcelable
