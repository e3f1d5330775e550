/*
 * Describes a balance snapshot that Moshi decodes: real and loyalty balances, the loyalty usable
 * now, two shortfall amounts with and without loyalty, and promotion details.
 */
package by.dorrinix.catalog.core.api.tellenix

import by.dorrinix.catalog.core.api.price.PriceContainer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable, so a key absent from the JSON leaves that field null.
 */
@JsonClass(generateAdapter = true)
data class BalanceInfo(
    @Json(name = "real_balance") val realBalance: PriceContainer?,
    @Json(name = "loyalty_balance") val loyaltyBalance: PriceContainer?,
    @Json(name = "loyalty_for_use") val loyaltyForUse: PriceContainer?,
    @Json(name = "missing_amount_using_loyalty") val missingAmountUsingLoyalty: PriceContainer?,
    @Json(name = "missing_amount_no_loyalty") val missingAmountNoLoyalty: PriceContainer?,
    @Json(name = "promotions") val promotions: PromotionBalanceInfo?,
)
