/*
 * Wraps a list of Street values, a total and a Page, read from JSON under the keys streets, total
 * and page; every field is nullable.
 */
package by.dorrinix.catalog.core.api.geo

import androidx.annotation.Keep
import by.dorrinix.catalog.core.backend.Page
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
public data class Streets(
    @Json(name = "streets")
    public val streets: List<Street>?,
    @Json(name = "total")
    public val total: Int?,
    @Json(name = "page")
    public val page: Page?
)
