/*
 * Holds three optional price amounts read from loyalty_for_use and the two missing_amount keys;
 * with no defaults, every constructor call must pass all three.
 */
package by.dorrinix.catalog.core.api.tellenix

import by.dorrinix.catalog.core.api.price.PriceContainer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class MasterCardBalanceInfo(
    @Json(name = "loyalty_for_use")
    public val loyaltyForUse: PriceContainer?,
    @Json(name = "missing_amount_using_loyalty")
    public val missingAmountUsingLoyalty: PriceContainer?,
    @Json(name = "missing_amount_no_loyalty")
    public val missingAmountNoLoyalty: PriceContainer?,
)
