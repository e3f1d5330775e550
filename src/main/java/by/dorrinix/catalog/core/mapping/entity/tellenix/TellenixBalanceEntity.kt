/*
 * Groups real and loyalty balances and missing amounts, all as nullable strings.
 */
package by.dorrinix.catalog.core.mapping.entity.tellenix

data class TellenixBalanceEntity(
    val realBalance: String?,
    val loyaltyBalance: String?,
    val loyaltyForUse: String?,
    val missingAmountUsingLoyalty: String?,
    val missingAmountNoLoyalty: String?
)
