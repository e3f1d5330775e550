/*
 * Carries a transfer id, its commission as a price and whether the recipient's name must be
 * supplied; any field may be null.
 */
package by.dorrinix.catalog.core.api.tellenix.p2p

import by.dorrinix.catalog.core.api.price.PriceContainer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class P2pResponse(
    @Json(name = "id") val id: String?,
    @Json(name = "commission") val commission: PriceContainer?,
    @Json(name = "recipient_name_required") val recipientNameRequired: Boolean?
)
