/*
 * Three nullable price amounts parsed by Gson: the loyalty available to use, and the missing
 * amount with and without using loyalty.
 */
package by.dorrinix.catalog.core.backend.entity.tellenix

import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import com.google.gson.annotations.SerializedName

data class MasterCardBalanceInfo(
    @field:SerializedName("loyalty_for_use") val loyaltyForUse: PriceContainer?,
    @field:SerializedName("missing_amount_using_loyalty") val missingAmountUsingLoyalty: PriceContainer?,
    @field:SerializedName("missing_amount_no_loyalty") val missingAmountNoLoyalty: PriceContainer?
)
