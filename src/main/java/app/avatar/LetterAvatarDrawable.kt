/*
 * Draws a round avatar: a filled circle in one of five pastel colours picked from a numeric seed,
 * with one uppercased white letter centred on it. The circle colour is fixed at construction,
 * while the text size follows the drawable's height through onBoundsChange. Alpha and colour
 * filters go to both paints, so the letter and circle fade and tint together.
 */
package app.avatar

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

class LetterAvatarDrawable(
    sourceSeed: Long,
    letter: Char
) : Drawable() {
    private var letter = letter.uppercaseChar()
    private val textPaint: Paint
    private val circlePaint: Paint

    enum class AvatarColor(private val color: Int, private val backColor: Int) {
        GRAY(Color.parseColor("#cccccc"), Color.parseColor("#9b9b9b")),
        BLUE(Color.parseColor("#aac8e4"), Color.parseColor("#7a97b2")),
        RED(Color.parseColor("#f2c7c7"), Color.parseColor("#bf9696")),
        GREEN(Color.parseColor("#cadeb0"), Color.parseColor("#99ac80")),
        YELLOW(Color.parseColor("#fceeca"), Color.parseColor("#c9bc99"));

        fun getColor(): Int {
            return color
        }
    }

    companion object {
        /**
         * Maps the seed's remainder mod 5, plus one, onto a colour: seed 7 gives 7 % 5 + 1 = 3, so
         * RED. Kotlin's remainder keeps the sign, so every negative seed ends up at GRAY, either
         * through the else branch or through 1.
         */
        fun colorFor(seed: Long): AvatarColor = when (((seed % 5) + 1)) {
            1L -> AvatarColor.GRAY
            2L -> AvatarColor.BLUE
            3L -> AvatarColor.RED
            4L -> AvatarColor.GREEN
            5L -> AvatarColor.YELLOW
            else -> AvatarColor.GRAY
        }
    }

    init {
        textPaint = Paint().apply {
            isAntiAlias = true
            color = Color.WHITE
            textSize = 0.6F * bounds.height()
        }
        circlePaint = Paint().apply {
            color = colorFor(sourceSeed).getColor()
            style = Paint.Style.FILL
            isAntiAlias = true
        }
    }

    override fun draw(canvas: Canvas) {
        canvas.drawCircle(
            bounds.centerX().toFloat(),
            bounds.centerY().toFloat(),
            (bounds.width() / 2).toFloat(),
            circlePaint
        )
        // Half the letter's width and 40% of the ascent's magnitude (ascent is negative) shift the
        // baseline so the glyph sits near the centre; an ascent of -30 puts the baseline 12 pixels
        // below centre.
        val textWidth = textPaint.measureText(letter.toString()) * 0.5f
        val textHeight = textPaint.fontMetrics.ascent * -0.4f
        canvas.drawText(
            letter.toString(),
            bounds.centerX() - textWidth,
            bounds.centerY() + textHeight,
            textPaint
        )
    }

    override fun setAlpha(alpha: Int) {
        textPaint.alpha = alpha
        circlePaint.alpha = alpha
    }

    override fun setColorFilter(filter: ColorFilter?) {
        textPaint.colorFilter = filter
        circlePaint.colorFilter = filter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // Text is 60% of the height, so bounds 100 pixels tall give a 60-pixel text size.
        textPaint.textSize = 0.6F * this.bounds.height()
    }
}
