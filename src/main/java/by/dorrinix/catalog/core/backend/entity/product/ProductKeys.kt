/*
 * Wraps the JSON list of product key strings found under product_keys.
 */
package by.dorrinix.catalog.core.backend.entity.product

import com.google.gson.annotations.SerializedName

data class ProductKeys(
    @field:SerializedName("product_keys") val keys: List<String>
)
