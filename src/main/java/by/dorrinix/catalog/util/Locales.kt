package by.dorrinix.catalog.util

import java.util.Locale

object Locales {
    /**
     * Russian language with the Belarus region, ru_BY.
     */
    val belarusLocale = Locale("ru", "BY")

    /**
     * The locale the app formats its numbers and dates in: the same ru_BY.
     */
    val appLocale: Locale = belarusLocale

    /**
     * Russian, the language of the month and day names the delivery dates are written with.
     */
    val RU: Locale = Locale("ru")
}
