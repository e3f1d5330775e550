/*
 * Wraps the MasterCard balance block that Gson reads from the mastercard_free_delivery JSON key.
 */
package by.dorrinix.catalog.core.backend.entity.tellenix

import com.google.gson.annotations.SerializedName

data class PromotionBalanceInfo(
    @field:SerializedName("mastercard_free_delivery") val masterCard: MasterCardBalanceInfo
)
