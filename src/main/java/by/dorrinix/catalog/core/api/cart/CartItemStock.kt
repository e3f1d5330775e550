/*
 * Stock information for a cart item: a StockType, a quantity, display text, a comment and a list
 * of Importers, all nullable.
 */
package by.dorrinix.catalog.core.api.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import types.StockType

@JsonClass(generateAdapter = true)
data class CartItemStock(
    @Json(name = "type") val type: StockType?,
    @Json(name = "quantity") val quantity: Int?,
    @Json(name = "text") val text: String?,
    @Json(name = "comment") val comment: String?,
    @Json(name = "importers") val importers: List<Importers>?
)
