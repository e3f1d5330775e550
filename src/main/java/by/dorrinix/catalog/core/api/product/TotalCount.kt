/*
 * Carries the JSON "total" product count; an absent field defaults to 0.
 */
package by.dorrinix.catalog.core.api.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class TotalCount(
    @Json(name = "total")
    val productsCount: Int? = 0
)
