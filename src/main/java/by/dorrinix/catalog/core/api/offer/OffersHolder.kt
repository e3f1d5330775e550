/*
 * Holds the offer list under JSON key primary. A missing key gives an empty list.
 */
package by.dorrinix.catalog.core.api.offer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class OffersHolder(
  @Json(name = "primary")
  val primaryOffers: List<Offer>? = emptyList(),
)
