/*
 * Holds the parsed values for five JSON keys: a map of position prices, a delivery price, an
 * integer delivery term, installment data and a by-parts value, each null when its key is absent.
 */
package by.dorrinix.catalog.core.api.checkout.checkout_sync

import by.dorrinix.catalog.core.api.cart.RaldaviaShortPriceContainer
import by.dorrinix.catalog.core.api.checkout.NewPositionPrice
import by.dorrinix.catalog.core.api.price.PriceContainer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key payment fills the property byPartsError, so renaming either one must keep this
 * mapping.
 */
@JsonClass(generateAdapter = true)
data class CheckoutFlowStateErrorValues(
    @Json(name = "positions")
    val positions: Map<String, NewPositionPrice>?,
    @Json(name = "delivery_price")
    val deliveryPrice: PriceContainer?,
    @Json(name = "delivery_term")
    val deliveryTerm: Int?,
    @Json(name = "installment_info")
    val installmentInfo: RaldaviaShortPriceContainer?,
    @Json(name = "payment")
    val byPartsError: CheckoutFlowStateByPartsActualValue?,
)
