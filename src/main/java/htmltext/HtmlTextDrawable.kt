/*
 * Draws the text of an HTML snippet as one centred, ellipsized line over a filled rectangle. The
 * constructor escapes stray characters, parses the HTML once and builds both paints from
 * resources. onBoundsChange then computes the text position and the truncated text, which draw
 * only reads, so no text appears until bounds are set.
 */
package htmltext

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils

import by.dorrinix.catalog.R

import androidx.core.content.ContextCompat

class HtmlTextDrawable(context: Context, html: String) : Drawable() {

    /**
     * Parsed once in init and never changed; only its ellipsized copy is drawn.
     */
    private val text: Spanned
    private var textPaint: Paint
    private var backgroundPaint: Paint
    /**
     * Stays empty until the first onBoundsChange.
     */
    private var ellipsizedText: CharSequence = ""

    private var textX = 0
    private var textY = 0

    init {
        // Newlines become <br/> because HTML collapses raw newlines. For example, "a<1.4 & b"
        // becomes "a&lt;1.4 &amp; b". The "&" of an existing entity such as "&lt;" is kept,
        // because it is followed by non-space characters and ";".
        val preparedHtml = html.replace("\n", "<br/>")
            // replace "<1.4"
            .replace("<(?=[0-9])".toRegex(), "&lt;")
            // replace single "&" on into "&amp;"
            .replace("&(?![^\\s]*;)".toRegex(), "&amp;")

        // On API 24 and newer the legacy mode flag is passed explicitly; older devices use the
        // one-argument form.
        text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(preparedHtml, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(preparedHtml)
        }

        textPaint = Paint().apply {
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.text_secondary)
            // Centre alignment makes textX the middle of the text rather than its left edge.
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
        canvas.drawText(ellipsizedText, 0, ellipsizedText.length, textX.toFloat(), textY.toFloat(), textPaint)
    }

    public override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)

        textX = bounds.centerX()
        // Moves the baseline so the glyphs are vertically centred: with bounds 0..100, ascent -20
        // and descent 5, it gives 50 - (-15 / 2) = 57.5, stored as 57.
        textY = (bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2).toInt()

        // Truncates with an ellipsis to 90% of the width, leaving a margin on each side of the
        // centred text.
        ellipsizedText = TextUtils.ellipsize(
            text,
            TextPaint(textPaint),
            (bounds.width() * 0.9).toFloat(),
            TextUtils.TruncateAt.END
        )
    }

    /**
     * Alpha is applied to both paints, so text and background fade together.
     */
    override fun setAlpha(alpha: Int) {
        textPaint.alpha = alpha
        backgroundPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        textPaint.colorFilter = colorFilter
        backgroundPaint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
