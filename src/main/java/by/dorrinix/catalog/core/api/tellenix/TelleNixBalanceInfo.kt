package by.dorrinix.catalog.core.api.tellenix

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Holds the tellenix_balance_info object. The BalanceInfo inside is null when that key is absent.
 */
@JsonClass(generateAdapter = true)
data class TelleNixBalanceInfo(
    @Json(name = "tellenix_balance_info") val tellenixBalanceInfo: BalanceInfo?,
)
