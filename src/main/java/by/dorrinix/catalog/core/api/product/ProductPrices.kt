/*
 * Groups a product's lowest and highest prices, each a PriceContainer, with its offer summary,
 * mapped from "price_min", "price_max" and "offers"; all three are nullable and the type is
 * Parcelable.
 */
package by.dorrinix.catalog.core.api.product

import android.os.Parcelable
import by.dorrinix.catalog.core.api.price.PriceContainer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
public data class ProductPrices(
    @Json(name = "price_min") public val priceMin: PriceContainer?,
    @Json(name = "price_max") public val priceMax: PriceContainer?,
    @Json(name = "offers") public val offers: ProductPriceOffers?
) : Parcelable
