/*
 * Image view that fits its drawable inside the padded area, centred horizontally and aligned to
 * the top. It builds an image matrix whenever the frame or the drawable changes.
 */
package by.dorrinix.catalog.ui.view

import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

open class ProductImageView(context: Context, attrs: AttributeSet) :
    AppCompatImageView(context, attrs) {

    init {
        scaleType = ImageView.ScaleType.MATRIX
    }

    fun centerImage() {
        if (drawable == null) {
            return
        }
        val m = Matrix()

        val viewWidth = width - paddingLeft - paddingRight
        val viewHeight = height - paddingTop - paddingBottom
        val drawableWidth = drawable.intrinsicWidth
        val drawableHeight = drawable.intrinsicHeight
        // The smaller ratio keeps the whole image visible. For example, a 300x200 area and a
        // 100x100 drawable give scale 2, an image 200 wide and a left offset of (300-200)/2 = 50;
        // the vertical offset stays 0.
        val scale = Math.min(
            viewWidth.toFloat() / drawableWidth,
            viewHeight.toFloat() / drawableHeight
        )
        m.setScale(scale, scale)
        m.postTranslate((viewWidth - (drawableWidth * scale)) * 0.5f, 0f)
        imageMatrix = m
    }

    public override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        val changed = super.setFrame(l, t, r, b)
        if (changed) {
            // Only a real size change refits the image, since the scale depends on the view's
            // width and height.
            centerImage()
        }
        return changed
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        centerImage()
    }
}
