package by.dorrinix.catalog.ui.graphics

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils

import androidx.core.content.ContextCompat

import by.dorrinix.catalog.R

import kotlin.text.Regex

/**
 * Drawable that fills its bounds with a background color and draws a single line of text from
 * simple HTML, centered and ellipsized to fit.
 */
class TextDrawable(
    context: Context,
    source: String?,
) : Drawable() {

    private val textPaint: Paint
    private val backgroundPaint: Paint
    private val formattedText: Spanned
    /**
     * Assigned only in onBoundsChange, so bounds must be set before draw is called.
     */
    private lateinit var text: CharSequence
    private var textX = 0
    private var textY = 0

    init {
        // HTML collapses newlines, so they become <br/>. "<" before a digit, as in "<5", is
        // escaped so it isn't read as a tag. "&" is escaped unless a run of non-space characters
        // ending in ";" follows it. So "A & B" stays literal, while "&nbsp;" is kept as an entity.
        // A null source gives empty text.
        val sourceFormatted =
            (source?.replace("\n", "<br/>") ?: "")
                .replace(Regex("<(?=[0-9])"), "&lt;")
                .replace(Regex("&(?![^\\s]*;)"), "&amp;")
        formattedText = Html.fromHtml(sourceFormatted)
        textPaint = Paint().apply {
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.text_secondary)
            textAlign = Paint.Align.CENTER
            textSize = context.resources.getDimensionPixelSize(R.dimen.text_micro).toFloat()
        }
        backgroundPaint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.background_empty)
            style = Paint.Style.FILL
        }
    }

    override fun draw(canvas: Canvas) {
        canvas.drawRect(bounds, backgroundPaint)
        canvas.drawText(text, 0, text.length, textX.toFloat(), textY.toFloat(), textPaint)
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        textX = bounds.centerX()
        // Baseline for vertical centering; ascent is negative. For example, height 40, ascent -12
        // and descent 4 give 20 + 4 = 24.
        textY = (bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2).toInt()
        // Ellipsized to 90% of the width, leaving a margin at each side.
        text = TextUtils.ellipsize(
            formattedText, TextPaint(textPaint), (bounds.width() * 0.9).toFloat(),
            TextUtils.TruncateAt.END
        )
    }

    override fun setAlpha(alpha: Int) {
        textPaint.alpha = alpha
        backgroundPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        textPaint.setColorFilter(colorFilter)
        backgroundPaint.setColorFilter(colorFilter)
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
