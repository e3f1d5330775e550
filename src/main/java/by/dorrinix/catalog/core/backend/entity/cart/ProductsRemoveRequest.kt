/*
 * Holds the body of a request to remove cart positions, serialized by Gson under the key
 * "positions".
 */
package by.dorrinix.catalog.core.backend.entity.cart

import com.google.gson.annotations.SerializedName

data class ProductsRemoveRequest(
    @SerializedName("positions")
    val positions: List<ProductRemoveRequest>
) {
    companion object {
        /**
         * Wraps a single removal into a one-element list, passing positionsId on as positionId.
         */
        fun create(productId: Long, shopId: Long, positionsId: String) = ProductsRemoveRequest(listOf(
            ProductRemoveRequest(
                productId = productId,
                shopId = shopId,
                positionId = positionsId
            )
        ))
    }
}
