/*
 * Formats numbers as short display strings, truncating rather than rounding and using a dot as the
 * decimal separator. formatCompact sets grouping on the shared integer format on every call.
 * Values of a million and above go to the abbreviation table.
 */
package by.dorrinix.catalog.core.format

import app.ui.LocaleHolder
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.TreeMap

object NumberFormatter {

    /**
     * Keeps at most two fractional digits and truncates them, e.g. 3.149 becomes "3.14" and 2.0
     * becomes "2".
     */
    val preciseFormat =
        DecimalFormat("##.##")
            .apply {
                roundingMode = RoundingMode.DOWN
                isGroupingUsed = false
                decimalFormatSymbols = decimalFormatSymbols.apply {
                    decimalSeparator = '.'
                }
            }

    internal val integerFormat = NumberFormat.getNumberInstance(LocaleHolder.BELARUS)

    private val oneDecimalFormat = DecimalFormat("##.#").apply {
        decimalFormatSymbols = decimalFormatSymbols.apply {
            decimalSeparator = '.'
        }
        roundingMode = RoundingMode.DOWN
    }

    /**
     * floorEntry picks the largest key not above the value, so with this single key every value
     * from 1,000,000 up uses it.
     */
    private val abbreviations = TreeMap<Long, String>().apply {
        put(1_000_000L, " млн")
    }

    fun formatDecimal(number: Double): String {
        return preciseFormat.format(number)
    }

    /**
     * Формирует число с суффиксом из словаря abbreviations.
     *
     * например: 1234567 -> 1.2 млн
     */
    fun formatCompact(value: Long): String {
        // Grouping is set on the shared instance on each call. Numbers under 10,000, e.g. 9999,
        // print without separators, while 12345 is grouped.
        val integerFormat = integerFormat.apply { isGroupingUsed = value >= 10_000L }
        // Negating Long.MIN_VALUE overflows back to itself, so it is formatted as the next value
        // up to avoid endless recursion.
        if (value == Long.MIN_VALUE) return formatCompact(Long.MIN_VALUE + 1)
        if (value < 0) return "-" + formatCompact(-value)
        if (value < 1_000_000L) return integerFormat.format(value)
        val e: Map.Entry<Long, String> = abbreviations.floorEntry(value) ?: return ""
        val divideBy = e.key
        val suffix = e.value
        // E.g. 1234567 / 1000000 = 1.234567, which oneDecimalFormat truncates to "1.2".
        val truncated = value / divideBy.toDouble()
        return oneDecimalFormat.format(truncated) + suffix
    }
}
