package ui.util

import android.widget.TextView

/**
 * The view's text as a plain string, as typed.
 */
fun TextView.getTextString(): String = text.toString()

/**
 * The view's text as a string without leading and trailing whitespace.
 */
fun TextView.getTrimmedText(): String = text.toString().trim()
