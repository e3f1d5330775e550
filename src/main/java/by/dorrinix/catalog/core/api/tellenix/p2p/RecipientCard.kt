/*
 * Identifies the receiving card by an optional id only.
 */
package by.dorrinix.catalog.core.api.tellenix.p2p

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecipientCard(
    @Json(name = "id") val id: String?
)
