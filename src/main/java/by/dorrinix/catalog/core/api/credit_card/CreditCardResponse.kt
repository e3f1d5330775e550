/*
 * Holds a single nullable id string read from the JSON key id.
 */
package by.dorrinix.catalog.core.api.credit_card

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreditCardResponse(
    @Json(name = "id") val id: String?,
)
