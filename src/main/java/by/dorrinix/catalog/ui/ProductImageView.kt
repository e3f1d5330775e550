/*
 * Keeps a product image fitted inside the padded area, horizontally centred and pinned to the top,
 * by rebuilding the image matrix whenever the drawable or the frame changes.
 */
package by.dorrinix.catalog.ui

import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import kotlin.math.min

open class ProductImageView(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs) {

    init {
        // The image matrix set below takes effect only in MATRIX mode.
        scaleType = ScaleType.MATRIX
    }

    /** Scales the drawable to fit the padded bounds, centred horizontally and aligned to the top. */
    fun fitDrawableWidth() {
        if (drawable == null) return

        val matrix = Matrix()

        val viewWidth = width - paddingStart - paddingEnd
        val viewHeight = height - paddingTop - paddingBottom

        val drawableWidth = drawable.intrinsicWidth
        val drawableHeight = drawable.intrinsicHeight

        // The smaller ratio wins so the whole image fits: a 200×400 drawable in a 300×400 area
        // gives min(1.5, 1.0) = 1.0, then dx = (300 − 200) × 0.5 = 50.
        val scale = min(viewWidth / drawableWidth.toFloat(), viewHeight / drawableHeight.toFloat())
        matrix.setScale(scale, scale)

        val dx = (viewWidth - drawableWidth * scale) * 0.5f
        val dy = 0.00f
        matrix.postTranslate(dx, dy)

        imageMatrix = matrix
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        fitDrawableWidth()
    }

    final override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        val frame = super.setFrame(l, t, r, b)
        // Width and height are zero until layout sets a frame, so this refit gives the first real
        // result.
        if (frame) fitDrawableWidth()
        return frame
    }
}
