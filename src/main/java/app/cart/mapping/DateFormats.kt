/*
 * Holds two shared Belarus-locale formatters, one for full dates and one for year and month.
 */
package app.cart.mapping

import app.ui.LocaleHolder
import java.text.SimpleDateFormat

object DateFormats {

    val dayFormat = SimpleDateFormat("yyyy-MM-dd", LocaleHolder.BELARUS)
    val monthFormat = SimpleDateFormat("yyyy-MM", LocaleHolder.BELARUS)

}
