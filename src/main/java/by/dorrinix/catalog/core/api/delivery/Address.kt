/*
 * Holds the four optional parts of a street address, each read from the JSON key of the same name.
 */
package by.dorrinix.catalog.core.api.delivery

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Address(
		@Json(name = "street") val street: String?,
		@Json(name = "house") val house: String?,
		@Json(name = "building") val building: String?,
		@Json(name = "apartment") val apartment: String?
)
