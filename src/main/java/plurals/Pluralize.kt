package plurals

import android.content.Context
import by.dorrinix.core.utils.Plurals

/**
 * The Russian plural form of [number] among the one/two/five string resources, each formatted
 * with the number.
 */
fun Context.pluralize(number: Int, one: Int, two: Int, five: Int): String =
    Plurals.formatPlural(this, number, one, two, five)
