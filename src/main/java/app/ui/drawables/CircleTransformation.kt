/*
 * Crops a Glide image to its centred square and draws it as an anti-aliased circle, with a border
 * stroked in the background_divider colour. transform builds a shader over the source, fills a
 * circle with it and strokes the same circle on top. equals, hashCode and updateDiskCacheKey make
 * every instance match, so Glide's caches treat all instances as one transformation.
 */
package app.ui.drawables

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import androidx.core.content.ContextCompat
import by.dorrinix.catalog.R
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class CircleTransformation(context: Context) : BitmapTransformation() {

    val borderColor = ContextCompat.getColor(context, R.color.background_divider)
    val strokeWidth = context.resources.getDimensionPixelSize(R.dimen.size_stroke)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(cacheKeyBytes)
    }

    /**
     * Output size comes from the source alone: a 300 × 200 source gives a 200 × 200 bitmap with
     * radius 100, and the shader is shifted by (-50, 0).
     */
    override fun transform(pool: BitmapPool, sourceBitmap: Bitmap, width: Int, height: Int): Bitmap {
        val squareSize = Math.min(sourceBitmap.width, sourceBitmap.height)
        val bitmap = pool.get(squareSize, squareSize, Bitmap.Config.ARGB_8888)

        val radius = squareSize / 2f

        // The shader matrix moves the source so that its centre square lies under the circle.
        val shader = BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        shader.setLocalMatrix(Matrix().apply { setTranslate((squareSize - sourceBitmap.width) / 2f, (squareSize - sourceBitmap.height) / 2f) })
        val imagePaint = Paint().apply {
            isAntiAlias = true
            this.shader = shader
        }

        val strokePaint = Paint().apply {
            isAntiAlias = true
            color = borderColor
            style = Paint.Style.STROKE
            strokeWidth = this@CircleTransformation.strokeWidth.toFloat()
        }

        val canvas = Canvas(bitmap)
        // Both circles use radius minus strokeWidth, so the half of the stroke that reaches
        // outward stays inside the bitmap.
        canvas.drawCircle(radius, radius, radius - strokeWidth, imagePaint)
        canvas.drawCircle(radius, radius, radius - strokeWidth, strokePaint)
        return bitmap
    }

    override fun equals(other: Any?): Boolean {
        return other is CircleTransformation
    }

    override fun hashCode(): Int {
        return -615922822
    }

    companion object {
        @JvmField
        val cacheKeyBytes: ByteArray = "by.dorrinix.catalog.ui.graphics.GlideCircleTransformation".toByteArray(Key.CHARSET)
    }
}
