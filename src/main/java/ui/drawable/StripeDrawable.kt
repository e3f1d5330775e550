/*
 * Fills its width and height with white. When lineStep is nonzero, it draws one horizontal band
 * lineStep pixels tall.
 */
package ui.drawable

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import app.ui.color.Colors
import ui.wheel.WheelView

class StripeDrawable(
    width: Int,
    height: Int,
    config: WheelView.Config?,
    private val totalHeight: Int,
    private val lineStep: Int
) : SizedDrawable(width, height, config) {

    private var fillPaint: Paint = Paint().apply {
        color = Color.WHITE
    }
    private var linePaint: Paint = Paint().apply {
        strokeWidth = 3f
        // A white config background is swapped for the default line color, since the fill behind
        // the band is also white.
        color = if (config != null && config.backgroundColor != Color.WHITE) {
            config.backgroundColor
        } else {
            Colors.DEFAULT_LINE_COLOR
        }
    }

    override fun draw(canvas: Canvas) {
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), fillPaint)

        if (lineStep != 0) {
            val lineStartX = 0
            val lineFinishX = width
            // totalHeight shr 1 halves it, rounding down, and the band starts at that index times
            // lineStep. For example, totalHeight 5 and lineStep 40 place the band from y 80 to
            // 120.
            val lineY = (totalHeight shr 1) * lineStep

            canvas.drawRect(lineStartX.toFloat(), lineY.toFloat(), lineFinishX.toFloat(), (lineY + lineStep).toFloat(), linePaint)
        }
    }
}
