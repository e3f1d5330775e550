/*
 * Holds a cart item's installment offer, a type, a term and a nested price, each null when its
 * JSON key is absent.
 */
package by.dorrinix.catalog.core.api.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import types.InstallmentType

@JsonClass(generateAdapter = true)
data class CartItemInstallment(
    @Json(name = "type") val type: InstallmentType?,
    @Json(name = "term") val term: Int?,
    @Json(name = "price") val price: CartItemInstallmentPrice?
)
