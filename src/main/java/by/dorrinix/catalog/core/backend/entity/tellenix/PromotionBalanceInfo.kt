package by.dorrinix.catalog.core.backend.entity.tellenix

import com.google.gson.annotations.SerializedName as JsonField

/**
 * masterCard is non-null, unlike the nullable amounts it contains.
 */
data class PromotionBalanceInfo(
    @field:JsonField("mastercard_free_delivery") val masterCard: MasterCardBalanceInfo
)
