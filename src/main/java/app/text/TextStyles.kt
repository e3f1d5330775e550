package app.text

import android.graphics.Paint
import android.widget.TextView

/**
 * Text decoration of the tappable rows: a row that can be tapped underlines its text, and the
 * underline is cleared again when the row is disabled (a recycled view keeps its paint flags).
 */
object TextStyles {

    fun setTextDecorated(textView: TextView) {
        textView.paintFlags = textView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    fun clearTextDecoration(textView: TextView) {
        textView.paintFlags = textView.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
    }
}
