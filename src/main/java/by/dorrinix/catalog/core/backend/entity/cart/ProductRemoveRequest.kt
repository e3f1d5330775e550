package by.dorrinix.catalog.core.backend.entity.cart

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Identifies one cart position to remove by product, shop and position id.
 */
data class ProductRemoveRequest(
    @JsonField("product_id")
    val productId: Long,
    @JsonField("shop_id")
    val shopId: Long,
    @JsonField("position_id")
    val positionId: String
)
