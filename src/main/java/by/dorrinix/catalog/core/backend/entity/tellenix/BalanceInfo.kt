/*
 * Holds a Gson-mapped balance summary: real and loyalty amounts, loyalty usable now, the shortfall
 * with and without loyalty, and promotion balances.
 */
package by.dorrinix.catalog.core.backend.entity.tellenix

import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a missing or null key leaves that field null and callers must check
 * each one.
 */
data class BalanceInfo(
        @field:SerializedName("real_balance") val realBalance: PriceContainer?,
        @field:SerializedName("loyalty_balance") val loyaltyBalance: PriceContainer?,
        @field:SerializedName("loyalty_for_use") val loyaltyForUse: PriceContainer?,
        @field:SerializedName("missing_amount_using_loyalty") val missingAmountUsingLoyalty: PriceContainer?,
        @field:SerializedName("missing_amount_no_loyalty") val missingAmountNoLoyalty: PriceContainer?,
        @field:SerializedName("promotions") val promotions: PromotionBalanceInfo?
)
