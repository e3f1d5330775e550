package textview

import android.graphics.Paint
import android.widget.TextView

/**
 * Shows [text] struck through (an old price next to the new one).
 */
fun TextView.setCrossedOutText(text: CharSequence?) {
    this.text = text
    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
}
