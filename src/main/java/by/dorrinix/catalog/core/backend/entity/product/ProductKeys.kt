package by.dorrinix.catalog.core.backend.entity.product

import com.google.gson.annotations.SerializedName as b_2

/**
 * Holds only the key list and, unlike the other product entities here, has no parcel support.
 */
data class ProductKeys(
    @field:b_2("product_keys") val keys: List<String>
)
