/*
 * Groups the prices of a delivery promotion: total cost, delivery cost, installment data and a
 * TallaZa value, each nullable and defaulting to null. The JSON key tellenix_info maps to tallaZa,
 * so that property and its key have different names.
 */
package by.dorrinix.catalog.core.api.checkout.checkout_flow

import by.dorrinix.catalog.core.api.cart.TallaZa
import by.dorrinix.catalog.core.api.cart.RaldaviaShortPriceContainer
import by.dorrinix.catalog.core.api.cart.InstallmentPrice
import by.dorrinix.catalog.core.api.price.PriceContainer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckoutFlowDeliveryPromotionModel(
    @Json(name = "total_cost")
    val totalCost: PriceContainer? = null,
    @Json(name = "delivery_price")
    val deliveryPrice: PriceContainer? = null,
    @Json(name = "installment_info")
    val installmentInfo: RaldaviaShortPriceContainer? = null,
    @Json(name = "total_installment_prices")
    val totalInstallmentPrices: InstallmentPrice? = null,
    @Json(name = "tellenix_info")
    val tallaZa: TallaZa? = null,
)
