package app.credit3

import kotlin.ranges.IntRange

/**
 * Holds a CreditRange together with its list of monthly payment options.
 */
data class CreditListEntity(
    val creditRange: IntRange,
    val creditList: List<MonthPaymentInfoEntity>
)
