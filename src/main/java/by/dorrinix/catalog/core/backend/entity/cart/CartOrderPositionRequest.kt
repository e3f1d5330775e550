package by.dorrinix.catalog.core.backend.entity.cart

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Field amount is sent and read under the JSON key quantity.
 */
data class CartOrderPositionRequest(

        @JsonField("product_id")
        val productId: Long,

        @JsonField("position_id")
        val positionId: String,

        @JsonField("quantity")
        val amount: Int
)
