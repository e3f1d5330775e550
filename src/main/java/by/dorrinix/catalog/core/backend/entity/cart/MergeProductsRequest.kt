/*
 * Gson request body listing the positions to merge under positions.
 */
package by.dorrinix.catalog.core.backend.entity.cart

import com.google.gson.annotations.SerializedName

data class MergeProductsRequest(
    @SerializedName("positions")
    val positions: List<MergeProductRequest>
)
