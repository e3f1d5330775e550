/*
 * Base for drawables with a fixed width, height and an optional wheel config. Alpha and color
 * filter requests are ignored, and opacity reports 0.
 */
package ui.drawable

import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.drawable.Drawable
import ui.wheel.WheelView

abstract class SizedDrawable(
    val width: Int,
    val height: Int,
    val config: WheelView.Config?
) : Drawable() {

    init {
        Paint().apply {
            color = Color.WHITE
        }
    }

    final override fun setAlpha(alpha: Int) {
        // Empty
    }

    final override fun setColorFilter(colorFilter: ColorFilter?) {
        // Empty
    }

    final override fun getOpacity(): Int {
        return 0
    }
}
