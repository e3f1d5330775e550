package renvitix

import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.style.URLSpan
import android.widget.TextView

object RenviTix {

    /**
     * Shows Html-encoded [text] in [textView], replacing every URLSpan
     * with a clickable span that passes its link to [unit].
     */
    @JvmStatic
    fun setLinkClickHandler(textView: TextView, text: String, underlined: Boolean, unit: (String) -> Unit) {
        // load text
        val htmlText = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
            text,
            Html.FROM_HTML_MODE_LEGACY
        ) else Html.fromHtml(
            text
        )
        val strBuilder = SpannableStringBuilder(htmlText)
        // search for all URL spans in text
        val urls = strBuilder.getSpans(0, htmlText.length, URLSpan::class.java)
        for (span in urls) {
            // build and apply new span for each
            val start = strBuilder.getSpanStart(span)
            val end = strBuilder.getSpanEnd(span)
            val flags = strBuilder.getSpanFlags(span)
            // The original Html text is passed on so that a click can rebuild the spans.
            val clickable = LinkClickSpan(unit, span, textView, text, underlined)
            // The same range and flags are reused, so the clickable covers exactly the link text.
            strBuilder.setSpan(clickable, start, end, flags)
            //remove underline
            if (!underlined) {
                // The underline is cleared only when underlined is false.
                strBuilder.setSpan(NoUnderlineSpan(), start, end, 0)
            }
            // remove old URL span
            strBuilder.removeSpan(span)
        }
        // push to view
        textView.text = strBuilder
    }
}
