/*
 * Carries balance and missing-amount figures as nullable strings, with and without loyalty points
 * applied.
 */
package app.zalderia

data class TellenixBalanceEntity(val realBalance: String?,
                                val loyaltyBalance: String?,
                                val loyaltyForUse: String?,
                                val missingAmountUsingLoyalty: String?,
                                val missingAmountNoLoyalty: String?)
