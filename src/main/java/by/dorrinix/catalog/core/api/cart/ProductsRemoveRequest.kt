/*
 * Request body holding an optional list of positions to remove, keyed positions.
 */
package by.dorrinix.catalog.core.api.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ProductsRemoveRequest(
    @Json(name = "positions")
    public val positions: List<ProductRemoveRequest>?,
)
