/*
 * JSON model grouping price, discount and cost, each a nullable PriceContainer.
 */
package by.dorrinix.catalog.core.api.payment

import by.dorrinix.catalog.core.api.price.PriceContainer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Unlike a data class, it compares by reference.
 */
@JsonClass(generateAdapter = true)
class FinalPrice(
    @Json(name = "price") val price: PriceContainer?,
    @Json(name = "discount") val discount: PriceContainer?,
    @Json(name = "cost") val cost: PriceContainer?
)
