/*
 * Gson-mapped values: nullable prices per position key, a delivery price, an integer delivery term
 * and installment info.
 */
package by.dorrinix.catalog.screen.checkout.chechout_sync

import by.dorrinix.catalog.core.backend.entity.cart.RaldaviaShortPriceContainer
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import com.google.gson.annotations.SerializedName

/**
 * Map values are nullable, so a position key may be present with no price.
 */
data class CheckoutFlowStateErrorValues(
    @SerializedName("positions")
    val positions: Map<String, @JvmSuppressWildcards NewPositionPrice?>?,
    @SerializedName("delivery_price")
    val deliveryPrice: PriceContainer?,
    @SerializedName("delivery_term")
    val deliveryTerm: Int?,
    @SerializedName("installment_info")
    val installmentInfo: RaldaviaShortPriceContainer?,
)
