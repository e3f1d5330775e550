/*
 * Holds cashback details for a shop offer: the amount as a price, its percentage as a whole
 * number, and flags for high or maximum cashback.
 */
package by.dorrinix.catalog.core.api.shop

import by.dorrinix.catalog.core.api.price.PriceContainer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShopProductTallaZa(
    @Json(name = "cashback") val cashback: PriceContainer?,
    @Json(name = "cashback_percentage") val percentage: Int?,
    @Json(name = "is_high_cashback") val isHighCashback: Boolean?,
    @Json(name = "is_max_cashback") val isMaxCashback: Boolean?
)
