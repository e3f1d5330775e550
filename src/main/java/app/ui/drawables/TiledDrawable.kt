/*
 * Turns a drawable into a bitmap and paints it as a tiled shader pattern over the whole canvas
 * clip, not just the bounds.
 */
package app.ui.drawables

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

class TiledDrawable(drawable: Drawable?, tileModeX: Shader.TileMode?) : Drawable() {

    val paint: Paint

    init {
        // A BitmapDrawable's own bitmap is shared; anything else is rendered once at its intrinsic
        // size, which must be positive or Bitmap.createBitmap throws, as it also does for a null
        // drawable.
        val bitmap = if (drawable is BitmapDrawable) {
            drawable.bitmap
        } else {
            val bitmap = Bitmap.createBitmap(drawable?.intrinsicWidth ?: 0, drawable?.intrinsicHeight ?: 0, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            drawable?.draw(canvas)
            bitmap
        }

        // The same mode applies on both axes, REPEAT when null.
        val x = tileModeX ?: Shader.TileMode.REPEAT
        val y = tileModeX ?: Shader.TileMode.REPEAT
        paint = Paint()
        paint.shader = BitmapShader(bitmap, x, y)
    }

    override fun draw(canvas: Canvas) {
        canvas.drawPaint(paint)
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }
}
