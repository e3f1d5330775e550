/*
 * Describes one group of cart positions: its shop, a prime flag, the items, payment and shipping
 * details, and any restrictions. All are nullable, and each property sits under a JSON key of the
 * same name.
 */
package by.dorrinix.catalog.core.api.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartPositionsGroup(
    @Json(name = "shop")
    val shop: CartPositionsShop?,
    @Json(name = "prime")
    val prime: Boolean?,
    @Json(name = "items")
    val items: List<CartPositionsGroupItem>?,
    @Json(name = "payment")
    val payment: CartPositionsGroupPayment?,
    @Json(name = "shipping")
    val shipping: CartPositionsGroupShipping?,
    @Json(name = "restrictions")
    val restrictions: List<CartPositionsGroupRestriction>?
)
