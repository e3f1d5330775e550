/*
 * Provides a fixed list of 24 hour slots, each pairing a label such as "13:00" with its hour 13.
 * The list is built once, using the locale from LocaleHolder, and toString shows the label.
 */
package by.dorrinix.catalog.core.backend.entity.second

import app.ui.LocaleHolder

/**
 * [rawTime] format - [value]:00.
 */
data class Time(
    val rawTime: String,
    val value: Int
) {
    companion object {
        val hours24: List<Time> = generateHours24()

        private fun generateHours24(): List<Time> {
            return (0..23).map { Time(String.format(LocaleHolder.locale, "%d:00", it), it) }.toList()
        }
    }

    override fun toString(): String {
        return rawTime
    }
}
