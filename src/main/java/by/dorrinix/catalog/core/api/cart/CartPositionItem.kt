/*
 * Holds one cart line as read from JSON: three PriceContainer amounts, stock, article, comment and
 * warranty, all nullable so any key may be missing.
 */
package by.dorrinix.catalog.core.api.cart

import by.dorrinix.catalog.core.api.price.PriceContainer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * CartPositionItemJsonAdapter reads and writes these same seven keys in this order.
 */
@JsonClass(generateAdapter = true)
data class CartPositionItem(
    @Json(name = "price") val price: PriceContainer?,
    @Json(name = "discount") val discount: PriceContainer?,
    @Json(name = "cost") val cost: PriceContainer?,
    @Json(name = "stock") val stock: CartItemStock?,
    @Json(name = "article") val article: String?,
    @Json(name = "comment") val comment: String?,
    @Json(name = "warranty") val warranty: Int?,
)
