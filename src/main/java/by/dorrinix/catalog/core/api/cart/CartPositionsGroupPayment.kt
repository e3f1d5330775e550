/*
 * Holds the payment summary of a cart group, each field nullable, with JSON names set by @Json.
 */
package by.dorrinix.catalog.core.api.cart

import by.dorrinix.catalog.core.api.price.PriceContainer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import credit.Credit

/**
 * The Kotlin property total maps to the JSON key cost, so code and JSON use different names for
 * it.
 */
@JsonClass(generateAdapter = true)
data class CartPositionsGroupPayment(
    @Json(name = "price")
    val price: PriceContainer?,
    @Json(name = "discount")
    val discount: PriceContainer?,
    @Json(name = "cost")
    val total: PriceContainer?,
    @Json(name = "quantity")
    val quantity: Int?,
    @Json(name = "online")
    val online: Boolean?,

    @Json(name = "minipay")
    val minipay: CartPositionsMinipayPayment?,

    @Json(name = "cashback")
    val cashback: CartPositionsPaymentCashback?,

    @Json(name = "credits")
    val credits: List<Credit>?
)
