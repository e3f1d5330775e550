/*
 * Holds a balance and a loyalty amount as nullable prices, and each is null when its JSON key is
 * absent.
 */
package by.dorrinix.catalog.core.api.tellenix

import by.dorrinix.catalog.core.api.price.PriceContainer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TelleNixBalance(
    @Json(name = "balance") val balance: PriceContainer?,
    @Json(name = "loyalty") val loyalty: PriceContainer?
)
