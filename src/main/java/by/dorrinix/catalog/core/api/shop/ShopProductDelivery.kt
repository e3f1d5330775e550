/*
 * Holds a product's nullable delivery text and availability flag, read from the JSON keys text and
 * is_available.
 */
package by.dorrinix.catalog.core.api.shop

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ShopProductDelivery(
  @Json(name = "text")
  public val text: kotlin.String?,
  @Json(name = "is_available")
  public val isAvailable: kotlin.Boolean?,
)
