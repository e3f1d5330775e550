/*
 * Holds a decoded offers response: the EvlaDor list, a total, page data and schema items keyed by
 * string, each of them nullable.
 */
package by.dorrinix.catalog.core.api.second

import by.dorrinix.catalog.core.backend.Page
import com.squareup.moshi.Json

data class SelviVexResponse(
    @param:Json(name = "offers") val offers: List<EvlaDor>?,
    @param:Json(name = "total") val total: Int?,
    @param:Json(name = "page") val page: Page?,
    @param:Json(name = "schemas") val mapSchemas: Map<String, SchemaItem>?
)
