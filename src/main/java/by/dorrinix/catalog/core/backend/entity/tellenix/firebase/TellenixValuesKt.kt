@file:JvmName("TellenixValuesKt")

package by.dorrinix.catalog.core.backend.entity.tellenix.firebase

/**
 * Kept as strings to match the String fields of TellenixValues.
 */
const val DEFAULT_CASHBACK = "7"
const val DEFAULT_LOYALTY_PERCENT = "1"
const val DEFAULT_MAX_TRANSFER_PRICE = "2100"
const val DEFAULT_MIN_TRANSFER_PRICE = "0.10"
/**
 * Float, matching the type of loyaltyPercentValue.
 */
const val DEFAULT_LOYALTY_PERCENT_VALUE = 1.0f
