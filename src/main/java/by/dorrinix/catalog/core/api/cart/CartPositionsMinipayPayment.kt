/*
 * Holds a nullable price and a nullable whole-number term, read from the JSON keys price and term.
 */
package by.dorrinix.catalog.core.api.cart

import by.dorrinix.catalog.core.api.price.PriceContainer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartPositionsMinipayPayment(
    @Json(name = "price")
    val price: PriceContainer?,
    @Json(name = "term")
    val term: Int?,
)
