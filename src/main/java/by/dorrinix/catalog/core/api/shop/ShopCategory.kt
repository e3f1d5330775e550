/*
 * Describes one shop category read from JSON: a name, a title, and a logo that stays null when the
 * logo key is absent.
 */
package by.dorrinix.catalog.core.api.shop

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ShopCategory(
    @Json(name = "name") val name: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "logo") val logo: ShopCategoryLogo? = null
)
