/*
 * Decodes is_available as a nullable integer; an absent key defaults to 0.
 */
package by.dorrinix.catalog.core.api.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BelpostEvlaDor(
    @Json(name = "is_available") val isAvailableNum: Int? = 0,
)
