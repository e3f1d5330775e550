/*
 * Moshi-parsed response holding a list of cart orders plus paging info; either may be null.
 */
package by.dorrinix.catalog.core.api.cart

import by.dorrinix.catalog.core.backend.Page
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartOrdersResult(
    @Json(name = "orders")
    val orders: List<CartOrder>?,
    @Json(name = "page")
    val page: Page?
)
