package app.credit3

import kotlin.ranges.IntRange

/**
 * Holds an IntRange together with its list of monthly payment options.
 */
data class CreditListEntity(
    val creditRange: IntRange,
    val creditList: List<MonthPaymentInfoEntity>
)
