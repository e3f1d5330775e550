package by.dorrinix.catalog.core.backend.entity.cart

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Same fields as MergeProducts, mapped to JSON keys.
 */
data class MergeProductRequest(
    @JsonField("product_id")
    val productId: Long,

    @JsonField("shop_id")
    val shopId: Long,

    @JsonField("position_id")
    val positionId: String,

    @JsonField("product_key")
    val productKey: String,

    @JsonField("quantity")
    val quantity: Int,
)
