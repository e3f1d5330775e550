/*
 * Builds a range label from optional start and finish texts, picking the closed, open-start or
 * open-finish resource by which ends are present, or returns null when neither is.
 */
package by.dorrinix.catalog.core.format

import android.content.Context
import android.text.Html
import by.dorrinix.catalog.R

object RangeFormatter {

    fun formatRangeText(context: Context, start: String?, finish: String?): String? {
        return when {
            !start.isNullOrEmpty() && !finish.isNullOrEmpty() -> {
                val safeStartText = start.formatHtml()
                val safeFinishText = finish.formatHtml()
                context.getString(R.string.label_range_closed, safeStartText, safeFinishText)
            }
            !start.isNullOrEmpty() && finish.isNullOrEmpty() -> {
                // Before HTML parsing, newlines become line breaks, and a '<' before a digit is
                // escaped so text like "<5" is not read as a tag. An '&' not followed by a
                // non-space run ending in ';' is also escaped, so "A & B" stays literal while
                // "&amp;" is kept.
                val formattedText = Html.fromHtml(
                    start.replace("\n", "<br/>")
                        .replace("<(?=[0-9])".toRegex(), "&lt;")
                        .replace("&(?![^\\s]*;)".toRegex(), "&amp;")
                )
                context.getString(R.string.label_range_open_start, formattedText)
            }
            start.isNullOrEmpty() && !finish.isNullOrEmpty() -> {
                val formattedText = Html.fromHtml(
                    finish.replace("\n", "<br/>")
                        .replace("<(?=[0-9])".toRegex(), "&lt;")
                        .replace("&(?![^\\s]*;)".toRegex(), "&amp;")
                )
                context.getString(R.string.label_range_open_finish, formattedText)
            }
            else -> null
        }
    }
}
