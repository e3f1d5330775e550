/*
 * Holds optional lower and upper prices, read from "min_price" and "max_price" in JSON.
 */
package by.dorrinix.catalog.core.api.delivery

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import by.dorrinix.catalog.core.api.price.PriceContainer

@JsonClass(generateAdapter = true)
data class PriceRange(
	@Json(name = "min_price") val min: PriceContainer?,
	@Json(name = "max_price") val max: PriceContainer?,
)
