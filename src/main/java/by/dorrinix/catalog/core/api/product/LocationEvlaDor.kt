/*
 * Holds one nullable address that is read from and written to the JSON key address_string.
 */
package by.dorrinix.catalog.core.api.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationEvlaDor(
    @Json(name = "address_string")
    val address: String?,
)
