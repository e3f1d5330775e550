package by.dorrinix.catalog.core.backend.entity.cart

import com.google.gson.annotations.SerializedName as JsonField

/**
 * New quantity for one cart position, identified by product, shop and position id.
 */
data class ProductQuantityRequest(
    @JsonField("product_id")
    val productId: Long,
    @JsonField("shop_id")
    val shopId: Long,
    @JsonField("position_id")
    val positionId: String,
    @JsonField("quantity")
    val quantity: Int
)
