/*
 * Paints a padded rectangle in its own color behind the text of each line it covers. The gravity
 * places the rectangle left, centred or right. The paint's color is swapped only for this draw and
 * restored after, so the text keeps its normal color.
 */
package app.widget.scroll

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.style.LineBackgroundSpan
import android.view.Gravity
import util.ViewUtils

class RangeHighlightSpan(val color: Int, val gravity: Int, val padding: Int) : LineBackgroundSpan {

    /**
     * Reused for every line to avoid allocating a Rect on each draw.
     */
    private val bounds: Rect = Rect()

    override fun drawBackground(c: Canvas, p: Paint, left: Int, right: Int,
                                top: Int, baseline: Int, bottom: Int, text: CharSequence,
                                start: Int, end: Int, lnum: Int) {

        // Width of only this line's part of the text, rounded to whole pixels.
        val textWidth: Int = ViewUtils.roundToPx(p.measureText(text, start, end))
        val previousColor = p.color

        val (actualLeft: Int, actualRight: Int) = run {
            // Any gravity other than CENTER_HORIZONTAL or RIGHT falls back to the LEFT placement.
            when (gravity) {
                Gravity.LEFT -> left - padding to left + textWidth + padding

                Gravity.CENTER_HORIZONTAL -> {
                    val totalWidth = right - left
                    val halfCharacterWidth = (totalWidth - textWidth) / 2
                    // Example: width 300, text 100 and padding 10 give 90 to 210; these values are
                    // measured from zero, not offset by left.
                    halfCharacterWidth - padding to (totalWidth + textWidth) / 2 + padding
                }

                Gravity.RIGHT -> right - textWidth - padding to right + padding
                else -> left - padding to left + textWidth + padding
            }
        }

        val actualTop: Int = top - if (lnum == 0) padding / 2 else padding / -2
        val actualBottom: Int = bottom + padding / 2

        bounds.set(actualLeft, actualTop, actualRight, actualBottom)

        p.color = color
        c.drawRect(bounds, p)
        p.color = previousColor
    }
}
