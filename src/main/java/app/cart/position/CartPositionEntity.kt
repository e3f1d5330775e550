/*
 * Holds one cart line: identifiers for the product and position, quantity, unit and total prices,
 * progress flags for a pending quantity change or deletion, and stock or error details. Most
 * fields are nullable or have defaults, so an instance can be built from partial data. Nested
 * types carry an error message and a stock status that points to a string resource.
 */
package app.cart.position

import androidx.annotation.StringRes
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.cart.InstallmentPrice
import by.dorrinix.catalog.core.backend.entity.cart.ShortCartPosition
import by.dorrinix.catalog.core.backend.entity.cart.ShortProduct
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import app.zalderia.TellenixEntity
import java.util.Date
import pickup.point.PickupPointEntity

/**
 * Only id, productKey, productPrice, positionId and quantity lack defaults, so every caller must
 * pass them; all but id may be null.
 */
data class CartPositionEntity(
    val id: Long,
    val userId: Long? = null,
    val productId: Long? = null,
    val productKey: String?,
    val productPrice: PriceContainer?,
    val positionId: String?,
    val quantity: Int?,
    val createdAt: Date? = null,
    val totalPrice: PriceContainer? = null,
    val totalInstallmentPrice: InstallmentPrice? = null,
    val totalTallaZa: TellenixEntity? = null,
    val position: ShortCartPosition? = null,
    val product: ShortProduct? = null,
    val isChangeQuantityProgress: Boolean = false,
    val isDeleteProductProgress: Boolean = false,
    val runOutStockStatusCode: RunOutStockStatus? = null,
    val errorMessage: ErrorMessage? = null,
    val errorDescription: String? = null,
    val quantityLeft: Int? = null,
    val pickupPoints: List<PickupPointEntity> = emptyList()
) {
    data class ErrorMessage(
        val pickupPointsCount: Int? = null,
        val staticMessage: String? = null,
        val isCountError: Boolean = false
    )

    /**
     * Each constant carries the Android string resource id that explains the status;
     * OUT_OF_STOCK_STORE is the only constant.
     */
    enum class RunOutStockStatus(
        @StringRes val explain: Int
    ) {
        OUT_OF_STOCK_STORE(
            R.string.label_cart_position_not_available
        )
    }
}
