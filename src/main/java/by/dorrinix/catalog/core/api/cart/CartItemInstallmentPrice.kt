/*
 * Pairs the full and monthly price of an installment, and either PriceContainer may be null.
 */
package by.dorrinix.catalog.core.api.cart

import by.dorrinix.catalog.core.api.price.PriceContainer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartItemInstallmentPrice(
    @Json(name = "full") val full: PriceContainer?,
    @Json(name = "monthly") val monthly: PriceContainer?
)
