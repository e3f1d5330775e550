/*
 * Holds an optional price read from the JSON key "price" through Moshi.
 */
package by.dorrinix.catalog.core.api.delivery

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import by.dorrinix.catalog.core.api.price.PriceContainer

@JsonClass(generateAdapter = true)
data class PriceDelivery(
	@Json(name = "price") val price: PriceContainer?,
)
