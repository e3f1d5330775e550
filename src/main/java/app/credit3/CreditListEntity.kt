package app.credit3

import kotlin.ranges.IntRange as CreditRange

/**
 * Holds a CreditRange together with its list of monthly payment options.
 */
data class CreditListEntity(
    val creditRange: CreditRange,
    val creditList: List<MonthPaymentInfoEntity>
)
