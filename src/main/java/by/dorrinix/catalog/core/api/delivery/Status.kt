/*
 * Pairs a key with its display text, both optional, read from JSON by Moshi.
 */
package by.dorrinix.catalog.core.api.delivery

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Status(
	@Json(name = "key") val key: String?,
	@Json(name = "text") val text: String?,
)
