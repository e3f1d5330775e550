/*
 * Describes a quantity-update error for one position in one shop.
 */
package cart2

data class UpdatePositionQuantityErrorEntity(
        val staticMessage: String?,
        val shopId: Long,
        val positionId: String,
        val quantity: Int
)
