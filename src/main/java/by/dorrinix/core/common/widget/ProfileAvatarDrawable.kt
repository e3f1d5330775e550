/*
 * Draws a round avatar: a filled circle colored by the id, with the letter upper-cased and
 * centered in white. Text size is 60% of the bounds height and is recomputed in onBoundsChange,
 * because bounds are usually empty at construction. Alpha and color filter are applied to both
 * paints alike.
 */
package by.dorrinix.core.common.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

class ProfileAvatarDrawable(id: Long, letter: Char) : Drawable() {

    private val textPaint: Paint
    private val circlePaint: Paint
    private var letter: Char = letter

    init {
        textPaint = Paint().apply {
            isAntiAlias = true
            color = Color.WHITE
            // Bounds are normally still empty here, so the size stays 0 until onBoundsChange runs.
            textSize = bounds.height() * 0.6f
        }

        circlePaint = Paint().apply {
            color = colorFor(id).color
            style = Paint.Style.FILL
            isAntiAlias = true
        }

        this.letter = Character.toUpperCase(letter)
    }

    /**
     * id 7 gives 7 % 5 = 2, plus 1 is 3, so RED; id 0 gives GRAY. A negative id keeps its sign
     * under %, so -3 gives -2 and lands in else, GRAY.
     */
    private fun colorFor(id: Long): AvatarColor =
            when (1 + id % 5) {
                1L -> AvatarColor.GRAY
                2L -> AvatarColor.BLUE
                3L -> AvatarColor.RED
                4L -> AvatarColor.GREEN
                5L -> AvatarColor.YELLOW
                else -> AvatarColor.GRAY
            }

    override fun draw(canvas: Canvas) {
        canvas.apply {
            // The radius comes from the width only, so a wide but short rectangle gives a circle
            // taller than the bounds.
            drawCircle(bounds.centerX().toFloat(), bounds.centerY().toFloat(), (bounds.width() / 2).toFloat(), circlePaint)
            // x is moved left by half the letter's measured width. ascent is negative, so
            // multiplying it by -0.4 moves the baseline down to roughly center the letter
            // vertically.
            drawText(letter.toString(),
                    bounds.centerX() - 0.5f * textPaint.measureText(letter.toString()),
                    bounds.centerY() + textPaint.fontMetrics.ascent * -0.4f,
                    textPaint)
        }
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // Reads this.bounds, which super.onBoundsChange has already updated.
        textPaint.textSize = this.bounds.height() * 0.6f
    }

    override fun setAlpha(alpha: Int) {
        textPaint.alpha = alpha
        circlePaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        textPaint.colorFilter = colorFilter
        circlePaint.colorFilter = colorFilter
    }

    @Suppress("OverridingDeprecatedMember")
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    /**
     * colorFor uses only color, which fills the circle.
     */
    enum class AvatarColor(val color: Int, private val backColor: Int) {
        GRAY(Color.parseColor("#cccccc"), Color.parseColor("#9b9b9b")),
        BLUE(Color.parseColor("#aac8e4"), Color.parseColor("#7a97b2")),
        RED(Color.parseColor("#f2c7c7"), Color.parseColor("#bf9696")),
        GREEN(Color.parseColor("#cadeb0"), Color.parseColor("#99ac80")),
        YELLOW(Color.parseColor("#fceeca"), Color.parseColor("#c9bc99"))
    }
}
