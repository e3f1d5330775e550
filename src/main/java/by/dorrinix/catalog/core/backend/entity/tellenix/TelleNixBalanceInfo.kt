package by.dorrinix.catalog.core.backend.entity.tellenix

import com.google.gson.annotations.SerializedName

/**
 * Wraps the "tellenix_balance_info" key. The inner object may be null.
 */
data class TelleNixBalanceInfo(
        @field:SerializedName("tellenix_balance_info") val tellenixBalanceInfo: BalanceInfo?
)
