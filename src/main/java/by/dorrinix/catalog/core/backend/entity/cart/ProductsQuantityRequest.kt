/*
 * Wraps quantity updates under the JSON key positions, so one request body can carry several
 * changes.
 */
package by.dorrinix.catalog.core.backend.entity.cart

import com.google.gson.annotations.SerializedName

data class ProductsQuantityRequest(
    @SerializedName("positions")
    val positions: List<ProductQuantityRequest>
) {
    companion object {
        /**
         * Builder for the single-item case: the resulting list always holds exactly one
         * ProductQuantityRequest, and positionsId becomes its positionId.
         */
        fun create(
            productId: Long,
            shopId: Long,
            positionsId: String,
            quantity: Int
        ): ProductsQuantityRequest {
            return ProductsQuantityRequest(
                positions = listOf(
                    ProductQuantityRequest(
                        productId,
                        shopId,
                        positionsId,
                        quantity
                    )
                )
            )
        }

    }
}
