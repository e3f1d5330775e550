/*
 * Response holding the cart_id string, left null when absent or null.
 */
package by.dorrinix.catalog.core.api.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class DetachedCartResponse(
  @Json(name = "cart_id") public val cartId: String?,
)
