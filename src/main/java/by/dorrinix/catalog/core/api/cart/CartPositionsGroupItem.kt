/*
 * Describes one item in a cart positions group: its id, its price, discount and cost amounts, its
 * installment and credit options, its quantity, and the linked position and product records. Each
 * is nullable and mapped to a JSON key named like the property.
 */
package by.dorrinix.catalog.core.api.cart

import by.dorrinix.catalog.core.api.price.PriceContainer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import credit.Credit

@JsonClass(generateAdapter = true)
data class CartPositionsGroupItem(
    @Json(name = "id")
    val id: String?,
    @Json(name = "price")
    val price: PriceContainer?,
    @Json(name = "discount")
    val discount: PriceContainer?,
    @Json(name = "cost")
    val cost: PriceContainer?,
    @Json(name = "installments")
    val installments: List<CartItemInstallment>?,
    @Json(name = "credits")
    val credits: List<Credit>?,
    @Json(name = "quantity")
    val quantity: Int?,
    @Json(name = "position")
    val position: CartPositionItem?,
    @Json(name = "product")
    val product: CartItemPosition?
)
