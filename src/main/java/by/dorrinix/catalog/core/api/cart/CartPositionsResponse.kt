/*
 * Holds a cart positions response. id and promocode default to null when they are omitted, while
 * groups has no default and must always be passed.
 */
package by.dorrinix.catalog.core.api.cart

import by.dorrinix.catalog.core.api.promocode.CartPromoCode
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartPositionsResponse(
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "promocode")
    val promocode: CartPromoCode? = null,
    @Json(name = "groups")
    val groups: List<CartPositionsGroup>?,
)
