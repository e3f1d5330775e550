/*
 * Draws a social-network badge: a filled, anti-aliased circle in the social type's color with that
 * type's vector icon centred on it. The icon is turned into a bitmap once, in the constructor, at
 * its intrinsic size. Each draw then only paints the circle and copies that bitmap. Alpha and the
 * color filter are set on the circle's paint alone.
 */
package by.dorrinix.authentication.core.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import by.dorrinix.authentication.core.entity.SocialType

class SocialDrawable(
    val context: Context,
    socialType: SocialType,
) : Drawable() {

    private val paint = Paint()
    private val bitmap: Bitmap

    init {
        paint.color = ContextCompat.getColor(context, socialType.color)
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true

        val image = VectorDrawableCompat.create(context.resources, socialType.icon, null)
        // The bitmap is exactly the vector's intrinsic size, so the icon keeps its own size
        // whatever the drawable's bounds are.
        bitmap = Bitmap.createBitmap(image?.intrinsicWidth ?: 0, image?.intrinsicHeight ?: 0, Bitmap.Config.ARGB_8888)

        Canvas(bitmap).run {
            image?.let {
                // Inside run, width and height belong to the canvas wrapping the bitmap, so the
                // vector fills the bitmap exactly.
                it.setBounds(0, 0, width, this.height)
                it.draw(this)
            }
        }
    }

    override fun draw(canvas: Canvas) {
        // The radius is half the bounds width, found by integer division, so a width of 45 gives
        // radius 22; the bounds height is not used.
        canvas.drawCircle(bounds.centerX().toFloat(), bounds.centerY().toFloat(), (bounds.width() / 2).toFloat(), paint)
        val saveCount = canvas.save()
        // Moves the origin so the bitmap's centre sits on the bounds centre: bounds 0..96 and a
        // 48-pixel icon give an offset of 24. The save and restore undo this shift for whatever is
        // drawn later.
        canvas.translate(bounds.centerX().toFloat() - bitmap.width / 2, bounds.centerY().toFloat() - bitmap.height / 2)
        // Drawn with a null paint, so setAlpha and setColorFilter leave the icon unchanged.
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        canvas.restoreToCount(saveCount)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Suppress("OverridingDeprecatedMember")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
