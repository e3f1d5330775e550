/*
 * Holds the nullable list of strings read from the JSON key phones.
 */
package by.dorrinix.catalog.core.api.pickup_points

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PickupPointContacts(
	@Json(name = "phones") val phones: List<String>?
)
