/*
 * Holds the optional list of product key strings read from "product_keys".
 */
package by.dorrinix.catalog.core.api.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ProductKeys(
  @Json(name = "product_keys")
  public val keys: List<String>?,
)
