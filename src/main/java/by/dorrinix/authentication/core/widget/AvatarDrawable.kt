/*
 * Paints a filled circle in the social network's colour across the bounds, then centres that
 * network's icon on top of it. The icon is drawn once in init into a bitmap at its intrinsic size.
 * After that, draw only copies those pixels, and the icon never scales with the bounds.
 */
package by.dorrinix.authentication.core.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import social.SocialNetwork

class AvatarDrawable(context: Context, social: SocialNetwork) : Drawable() {
    private val paint: Paint = Paint().apply {
        color = androidx.core.content.ContextCompat.getColor(context, social.color)
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    private val bitmap: Bitmap

    init {
        val drawable =
            ResourcesCompat.getDrawable(context.resources, social.icon, null)
        bitmap = Bitmap.createBitmap(
            drawable?.intrinsicWidth ?: 0,
            drawable?.intrinsicHeight ?: 0,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable?.setBounds(0, 0, canvas.width, canvas.height)
        drawable?.draw(canvas)
    }

    override fun draw(canvas: Canvas) {
        val cx = bounds.centerX().toFloat()
        val cy = bounds.centerY().toFloat()
        // The radius is half the bounds width by integer division, so bounds 49 px wide give a
        // radius of 24; the height is not used.
        canvas.drawCircle(cx, cy, (bounds.width() / 2).toFloat(), paint)
        val saveCount = canvas.save()
        // The bitmap is offset from the centre by integer halves of its size. A centre of 50 and a
        // 24 px icon give a translation of 38, so the icon covers 38 to 62. restoreToCount then
        // gives the caller back its canvas matrix.
        canvas.translate(
            cx - bitmap.width / 2,
            cy - bitmap.height / 2
        )
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        canvas.restoreToCount(saveCount)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
