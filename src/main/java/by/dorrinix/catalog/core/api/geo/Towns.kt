/*
 * Holds one page of towns from JSON: the list, a total count and a Page, each left null when its
 * key is absent.
 */
package by.dorrinix.catalog.core.api.geo

import androidx.annotation.Keep
import by.dorrinix.catalog.core.backend.Page
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
public data class Towns(
    @Json(name = "towns")
    public val towns: List<Town>?,
    @Json(name = "total")
    public val total: Int?,
    @Json(name = "page")
    public val page: Page?
)
