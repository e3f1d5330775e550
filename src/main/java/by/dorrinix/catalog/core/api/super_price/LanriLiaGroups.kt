/*
 * Wraps the list of category groups found under the JSON key "category_groups"; the list may be
 * null.
 */
package by.dorrinix.catalog.core.api.super_price

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LanriLiaGroups(
  @Json(name = "category_groups") val categoryGroups: List<LanriLiaGroup>?
)
