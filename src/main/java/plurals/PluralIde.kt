package plurals

import android.content.Context
import by.dorrinix.core.utils.Plurals

/**
 * The Russian plural form of [number] from the one/two/five strings, or [zero] for none.
 */
fun Context.pluralIde(number: Int, one: Int, two: Int, five: Int, zero: Int): String =
    Plurals.formatPlural(this, number, one, two, five, zero)
