package clickable

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View

/**
 * Makes a range of built text tappable. The text view must use LinkMovementMethod for the span
 * to receive taps.
 */
object SpanHelper {

    /** Runs [onClick] when the text between [start] and [end] is tapped. */
    fun applyClickSpan(context: Context?, text: SpannableStringBuilder, start: Int, end: Int, onClick: () -> Unit) {
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClick()
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
