/*
 * Draws a filled background rectangle with one line of centred text, parsed from simple HTML and
 * ellipsized to the bounds. The text is parsed once in init, while the centre, baseline and
 * ellipsized text are recomputed in onBoundsChange. Until bounds are set, only the background is
 * drawn.
 */
package app.ui.drawables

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

class LabelDrawable(context: Context, text: String) : Drawable() {

    val formattedText: Spanned
    var ellipsizedText: CharSequence? = null
    val textPaint: Paint
    val backgroundPaint: Paint

    var centerX = 0
    var baselineY = 0

    init {
        // Newlines become <br/> and a < before a digit becomes &lt;, so "a<5" stays text instead
        // of opening a tag.
        val formatText = Regex("<(?=[0-9])").replace(text.replace("\n", "<br/>"), "&lt;")
        // An & not starting an entity-like run ending in ";" becomes &amp;, e.g. "A & B" stays
        // literal.
        formattedText = Html.fromHtml(Regex("&(?![^\\s]*;)").replace(formatText, "&amp;"))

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
        canvas.drawText(ellipsizedText ?: "", 0, ellipsizedText?.length ?: 0, centerX.toFloat(), baselineY.toFloat(), textPaint)
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        centerX = bounds.centerX()
        // ascent is negative, so this centres the glyphs vertically: a centre of 20 with ascent
        // -11 and descent 3 gives a baseline of 24.
        baselineY = (bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2).toInt()

        // Cut to 90% of the bounds width, with a trailing ellipsis.
        ellipsizedText = TextUtils.ellipsize(formattedText, TextPaint(textPaint), (bounds.width() * 0.9).toFloat(), TextUtils.TruncateAt.END)
    }

    override fun setAlpha(alpha: Int) {
        textPaint.alpha = alpha
        backgroundPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        textPaint.colorFilter = colorFilter
        backgroundPaint.colorFilter = colorFilter
    }
}
