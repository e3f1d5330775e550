/*
 * Pairs the parsed offer lists with a map of shops keyed by Long id. Both parts are nullable.
 */
package by.dorrinix.catalog.core.api.offer

import by.dorrinix.catalog.core.api.shop.Shop
import com.squareup.moshi.Json

public data class OffersContainer(
  @Json(name = "positions")
  public val positions: OffersHolder?,
  @Json(name = "shops")
  public val shops: Map<Long, Shop>?,
) {
  public companion object {
    /**
     * Holds an empty offer list and an empty shop map rather than nulls.
     */
    public val EMPTY: OffersContainer = OffersContainer(
        positions = OffersHolder(),
        shops = emptyMap()
    )
  }
}
