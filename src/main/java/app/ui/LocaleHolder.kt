/*
 * Holds one fixed locale, Russian language with country Belarus, exposed as both BELARUS and
 * locale.
 */
package app.ui

import java.util.Locale

object LocaleHolder {
    @JvmField
    @Suppress("DEPRECATION")
    val BELARUS = Locale("ru", "BY")

    val locale: Locale = BELARUS
}
