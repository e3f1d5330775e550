package by.dorrinix.catalog.util

import java.util.Locale

object Locales {
    /**
     * Russian language with the Belarus region, ru_BY.
     */
    val belarusLocale = Locale("ru", "BY")
}
