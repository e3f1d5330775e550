package by.dorrinix.catalog.core.backend.entity.tellenix

import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import com.google.gson.annotations.SerializedName as JsonField

/**
 * Every amount and promotions are nullable, so callers must treat each one as possibly absent.
 */
data class BalanceInfo(
        @field:JsonField("real_balance") val realBalance: PriceContainer?,
        @field:JsonField("loyalty_balance") val loyaltyBalance: PriceContainer?,
        @field:JsonField("loyalty_for_use") val loyaltyForUse: PriceContainer?,
        @field:JsonField("missing_amount_using_loyalty") val missingAmountUsingLoyalty: PriceContainer?,
        @field:JsonField("missing_amount_no_loyalty") val missingAmountNoLoyalty: PriceContainer?,
        @field:JsonField("promotions") val promotions: PromotionBalanceInfo?
)
