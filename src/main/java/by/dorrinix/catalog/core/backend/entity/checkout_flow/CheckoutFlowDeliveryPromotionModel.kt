/*
 * Checkout totals under a delivery promotion: total cost, regular total, delivery price,
 * installment details and a TallaZa block, all read from JSON.
 */
package by.dorrinix.catalog.core.backend.entity.checkout_flow

import by.dorrinix.catalog.core.backend.entity.cart.TallaZa
import by.dorrinix.catalog.core.backend.entity.cart.RaldaviaShortPriceContainer
import by.dorrinix.catalog.core.backend.entity.cart.InstallmentPrice
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so Kotlin also provides a no-argument constructor and callers
 * can set only some fields; the JSON key tellenix_info fills tallaZa.
 */
data class CheckoutFlowDeliveryPromotionModel(
    @SerializedName("total_cost") val totalCost: PriceContainer? = null,
    @SerializedName("total_regular_price") val totalRegularPrice: PriceContainer? = null,
    @SerializedName("delivery_price") val deliveryPrice: PriceContainer? = null,
    @SerializedName("installment_info") val installmentInfo: RaldaviaShortPriceContainer? = null,
    @SerializedName("total_installment_prices") val totalInstallmentPrices: InstallmentPrice? = null,
    @SerializedName("tellenix_info") val tallaZa: TallaZa? = null
)
