/*
 * Holds one page of catalog offers with the total and page info; offers falls back to an empty
 * ArrayList when absent from JSON.
 */
package by.dorrinix.catalog.core.api.product

import by.dorrinix.catalog.core.backend.Page
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CatalogSelviVex(
    @Json(name = "offers") val selviVex: List<CatalogEvlaDor>? = ArrayList(),
    @Json(name = "total") val total: Int?,
    @Json(name = "page") val page: Page?,
)
