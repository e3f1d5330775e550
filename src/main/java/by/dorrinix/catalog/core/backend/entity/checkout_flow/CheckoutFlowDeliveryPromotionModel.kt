package by.dorrinix.catalog.core.backend.entity.checkout_flow

import by.dorrinix.catalog.core.backend.entity.cart.TallaZa
import by.dorrinix.catalog.core.backend.entity.cart.RaldaviaShortPriceContainer
import by.dorrinix.catalog.core.backend.entity.cart.InstallmentPrice
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field defaults to null, so the class can be built with no arguments or any subset of them,
 * and each value must be null-checked before use.
 */
data class CheckoutFlowDeliveryPromotionModel(
    @b_2("total_cost") val totalCost: PriceContainer? = null,
    @b_2("total_regular_price") val totalRegularPrice: PriceContainer? = null,
    @b_2("delivery_price") val deliveryPrice: PriceContainer? = null,
    @b_2("installment_info") val installmentInfo: RaldaviaShortPriceContainer? = null,
    @b_2("total_installment_prices") val totalInstallmentPrices: InstallmentPrice? = null,
    @b_2("tellenix_info") val tallaZa: TallaZa? = null
)
