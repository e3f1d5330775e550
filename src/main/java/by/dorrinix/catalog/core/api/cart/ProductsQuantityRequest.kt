/*
 * Request body holding an optional list of per-position quantity requests under the JSON key
 * positions.
 */
package by.dorrinix.catalog.core.api.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ProductsQuantityRequest(
    @Json(name = "positions")
    public val positions: List<ProductQuantityRequest>?,
)
