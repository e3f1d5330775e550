/*
 * Holds one nullable image Uri, read from the JSON key 176x176.
 */
package by.dorrinix.catalog.core.api.shop

import android.net.Uri

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ShopProductImage(
  @Json(name = "176x176")
  public val image176x176: Uri?,
)
