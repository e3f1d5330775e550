package by.dorrinix.core.utils

import android.content.Context

object Plurals {

    /**
     * Picks the Russian plural form. For example, 1 and 21 take one, 2–4 and 22 take two, and 5
     * and 11–14 take five.
     */
    fun formatPlural(
        context: Context,
        number: Int,
        one: Int,
        two: Int,
        five: Int,
        zero: Int = 0,
        formatNumber: String? = null
    ): String {
        // A zero resource id of 0 means there is no special text for zero.
        if (zero != 0 && number == 0) {
            return context.getString(zero)
        }
        val units = number % 10
        val hundreds = (number - units) % 100
        return when {
            hundreds == 10 -> context.getString(five, formatNumber ?: number)
            units == 1 -> context.getString(one, number)
            units in 2..4 -> context.getString(two, number)
            else -> context.getString(five, number)
        }
    }

}
