/*
 * Moshi model of a cart summary whose nested Total carries the item count under the JSON key
 * quantity.
 */
package by.dorrinix.catalog.core.api.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CartSummary(
    @param:Json(name = "total") val total: Total?,
) {
  @JsonClass(generateAdapter = true)
  public data class Total(
      @param:Json(name = "quantity") val amount: Int?,
  )
}
