/*
 * Holds one cart position as an immutable value: ids, quantity, prices, the nested backend
 * position and product, UI progress flags, stock and error state, and pickup points. The nested
 * enum links a stock status to a string resource.
 */
package by.dorrinix.catalog.core.mapping.entity

import androidx.annotation.StringRes
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.cart.InstallmentPrice
import by.dorrinix.catalog.core.backend.entity.cart.ShortCartPosition
import by.dorrinix.catalog.core.backend.entity.cart.ShortProduct
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import by.dorrinix.catalog.core.mapping.entity.tellenix.TellenixEntity
import pickup.point.PickupPointEntity

import java.util.Date

/**
 * Changes such as toggling a progress flag go through copy(). Equality compares every field,
 * including pickupPoints. productKey, productPrice, positionId and quantity have no default, so
 * callers must pass them even when null.
 */
data class ShortPositionEntity(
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
        val errorMessage: ShortPositionEntity.ErrorMessage? = null,
        val errorDescription: String? = null,
        val pickupPoints: List<PickupPointEntity> = emptyList()
) {
    /**
     * The single status maps to the cart's not-available label.
     */
    enum class RunOutStockStatus(@StringRes private val explain: Int) {
        OUT_OF_STOCK_STORE(R.string.label_cart_position_not_available);

        fun getExplain(): Int {
            return explain
        }
    }

    /**
     * Both fields default to null, so either, both or neither may be set.
     */
    data class ErrorMessage(val pickupPointsCount: Int? = null, val staticMessage: String? = null)
}
