/*
 * Turns a Base64-encoded image into a bitmap of the same size with rounded corners. It clips a
 * fresh ARGB canvas to a rounded rectangle and draws the decoded image into it.
 */
package by.dorrinix.catalog.core.format

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.Base64
import kotlin.math.roundToInt

object RoundedQrBitmap {

    fun decodeQrCode(qrCode: String): Bitmap {
        val imageAsBytes = Base64.decode(qrCode, Base64.DEFAULT)
        val bitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.size)
        // 5dp corner radius in pixels
        val radius = (Resources.getSystem().displayMetrics.density * 5f).roundToInt().toFloat()
        // ARGB_8888 keeps an alpha channel, so the corners outside the clip stay transparent. The
        // radius above is rounded to whole pixels, e.g. density 2.75 gives 13.75 and then 14.
        val output = Bitmap.createBitmap(
            bitmap.width,
            bitmap.height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(output)
        val path = Path().apply {
            addRoundRect(
                RectF(
                    0f,
                    0f,
                    bitmap.width.toFloat(),
                    bitmap.height.toFloat()
                ),
                radius,
                radius,
                Path.Direction.CCW
            )
        }
        // The clip must be set before drawing, so the source's corners are never painted.
        canvas.clipPath(path)
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        return output
    }
}
