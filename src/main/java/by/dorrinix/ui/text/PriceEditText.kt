/*
 * A price input field that draws a colored currency suffix inside right padding it reserves, and
 * rewrites typed text into a comma-decimal form. Init reads the suffix and its color from theme
 * attributes. onMeasure sizes the padding once and onDraw draws the suffix there. A TextWatcher
 * normalizes each edit and can revert values above a maximum.
 */
package by.dorrinix.ui.text

import android.content.Context
import android.graphics.Canvas
import android.text.Editable
import android.text.InputType
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import by.dorrinix.catalog.R
import by.dorrinix.core.common.widget.OnlinerEditText
import androidx.core.content.ContextCompat
import logging.Logger
import price.util.PriceUtils

class PriceEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : OnlinerEditText(context, attrs) {

    private var suffix = ""
    private var suffixWidth = 0f
    private var suffixColor = 0
    private var cachedPaddingRight = -1
    private var cachedPaint: TextPaint? = null
    private val watcher = DigitTextWatcher()

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            PriceUtils.CURRENCY_VIEW_ATTRS,
            0,
            0
        ).apply {
            try {
                suffix = getString(0) ?: ""
                suffixColor = getColor(1, ContextCompat.getColor(context, R.color.black_disabled))
            } finally {
                recycle()
            }
        }

        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        // Either separator can be typed; the watcher turns a lone dot into a comma.
        keyListener = DigitsKeyListener.getInstance("0123456789,.")
        addTextChangedListener(watcher)
    }

    val price: String
        get() = text?.toString() ?: ""

    fun setMaxDeliveryPrice(maxDeliveryPrice: String?) {
        // Null or unparseable input gives 0, which the watcher treats as no limit.
        watcher.maxPrice = maxDeliveryPrice?.toFloatOrNull() ?: 0f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (cachedPaint == null) {
            // Copied once from the field's paint to keep its font and size, overriding only the
            // color.
            cachedPaint = TextPaint(paint).apply {
                color = suffixColor
            }
        }
        val x = width - suffixWidth
        canvas.drawText(suffix, x, getLineBounds(0, null).toFloat(), cachedPaint!!)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // -1 means not yet measured; padding is set only on the first pass because setPadding
        // requests another layout.
        if (cachedPaddingRight == -1) {
            val widths = FloatArray(suffix.length)
            paint.getTextWidths(suffix, widths)
            val sum = widths.sum()

            cachedPaddingRight = compoundPaddingRight
            // E.g. a 30px suffix plus 8px compound padding gives right padding 38, and onDraw
            // starts the suffix at width minus 38.
            suffixWidth = sum + cachedPaddingRight
            setPadding(paddingLeft, paddingTop, suffixWidth.toInt(), paddingBottom)
        }
    }

    private class DigitTextWatcher : TextWatcher {
        var maxPrice = 0f
        private var editing = false
        private var lastValidText = ""

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            // The edits below re-enter this callback; the flag makes those nested calls return at
            // once.
            if (editing) return
            editing = true
            if (s.contains('.')) {
                // A single dot with no comma becomes the comma, so "12.5" turns into "12,5";
                // otherwise the last dot is deleted.
                val userDotRegion = !s.contains(',')
                val dotAt = s.indexOfFirst { it == '.' }
                val lastDotAt = s.indexOfLast { it == '.' }
                if (dotAt == lastDotAt && userDotRegion) {
                    s.replace(dotAt, dotAt + 1, ",")
                } else {
                    s.delete(lastDotAt, lastDotAt + 1)
                }
            }
            if (s.contains(',')) {
                val comaAt = s.indexOfFirst { it == ',' }
                val lastComaAt = s.indexOfLast { it == ',' }
                if (comaAt != lastComaAt) {
                    s.delete(lastComaAt, lastComaAt + 1)
                }
                var left = s.subSequence(0, comaAt).toString()
                var right = s.subSequence(comaAt + 1, s.length).toString()
                // E.g. ",5" becomes "0,5", and "3,456" is rewritten to "3,45".
                if (left.isEmpty()) {
                    left = "0"
                    s.insert(0, left)
                }
                if (right.length > 2) {
                    right = right.substring(0, 2)
                    s.replace(0, s.length, "$left,$right")
                }
            }
            // With no separator, a leading zero keeps only itself, so "05" becomes "0".
            if (!s.contains('.') && !s.contains(',') && s.length > 1 && s[0] == '0') {
                s.delete(1, s.length)
            }
            try {
                val valueFloat = s.toString().replace(',', '.').toFloatOrNull() ?: 0f
                // A positive maxPrice restores the last accepted text, so typing "1000" with max
                // 999 reverts to "100".
                if (maxPrice > 0 && valueFloat > maxPrice) {
                    s.replace(0, s.length, lastValidText)
                }
            } catch (e: NumberFormatException) {
                Logger.e(e)
            }
            lastValidText = s.toString()
            editing = false
        }
    }
}
