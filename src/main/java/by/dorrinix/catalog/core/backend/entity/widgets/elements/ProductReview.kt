/*
 * Review summary with an optional rating string and an optional count, handled by a generated
 * Moshi adapter.
 */
package by.dorrinix.catalog.core.backend.entity.widgets.elements

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ProductReview(
  @Json(name = "rating") public val rating: String?,
  @Json(name = "count") public val count: Int?,
)
