@file:JvmName("TextFormatter")

package by.dorrinix.catalog.core.format

import android.text.Html
import android.text.Spanned

/*
 * Replaces \n by <br/>, escapes '<' followed by a digit and '&' that doesn't start an entity.
 * This method should be used when we want to preserve html formatting, but also
 * want to save new lines and html symbols that were meant to be literal.
 */
fun String?.formatHtml(): Spanned {
    // Newlines become <br/> before escaping, which is safe because that tag has no digit after
    // '<'. For example, "<5" becomes "&lt;5", and "A & B" becomes "A &amp; B", while "&nbsp;" is
    // kept. Null input yields an empty Spanned.
    val html = (this?.replace("\n", "<br/>") ?: "")
        .replace("<(?=[0-9])".toRegex(), "&lt;")
        .replace("&(?![^\\s]*;)".toRegex(), "&amp;")

    return Html.fromHtml(html)
}
