/*
 * Holds shared SimpleDateFormat instances for day and month patterns in the app locale.
 */
package by.dorrinix.catalog.core.mapping

import by.dorrinix.catalog.util.Locales
import java.text.SimpleDateFormat

internal object ChartMapping {
    val dayFormat = SimpleDateFormat("yyyy-MM-dd", Locales.appLocale)

    val monthFormat = SimpleDateFormat("yyyy-MM", Locales.appLocale)
}
