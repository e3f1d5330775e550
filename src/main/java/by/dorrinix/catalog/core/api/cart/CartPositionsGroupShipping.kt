/*
 * Holds a shipping term and a list of shipping items, both nullable, mapped from the JSON keys
 * term and items.
 */
package by.dorrinix.catalog.core.api.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartPositionsGroupShipping(

    @Json(name = "term")
    val term: String?,

    @Json(name = "items")
    val items: List<CartPositionsShippingItem>?
)
