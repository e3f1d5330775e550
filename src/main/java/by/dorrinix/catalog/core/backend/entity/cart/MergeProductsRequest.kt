package by.dorrinix.catalog.core.backend.entity.cart

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Wraps the positions list under the JSON key positions.
 */
data class MergeProductsRequest(
    @JsonField("positions")
    val positions: List<MergeProductRequest>
)
