/*
 * Styles text. applyLinkSpan turns a range of a SpannableStringBuilder into a tappable link, and
 * setTextAppearanceCompat picks the text-appearance overload that the running API level offers.
 */
package ui.extensions

import android.content.Context
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import by.dorrinix.catalog.R

fun applyLinkSpan(context: Context, builder: SpannableStringBuilder, start: Int, end: Int, action: () -> Unit) {
    builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_link)), start, end, builder.getSpanFlags(builder))
    // The start..end range is start-inclusive and end-exclusive. Exclusive flags keep the click
    // from spreading to text inserted at either edge.
    builder.setSpan(ActionClickableSpan(action), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    // ClickableSpan underlines its text by default. This span covers the same range and turns the
    // underline off, so the link is marked only by the text_link color.
    builder.setSpan(NoUnderlineSpan(), start, end, 0)
}

fun TextView.setTextAppearanceCompat(appearanceResId: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        setTextAppearance(appearanceResId)
    } else {
        // Below API 23 only the deprecated overload that takes a Context exists.
        @Suppress("DEPRECATION")
        setTextAppearance(context, appearanceResId)
    }
}
