/*
 * Clips a MapKit map view to a rounded rectangle: onSizeChanged rebuilds a path that covers the
 * whole view with rounded corners, and dispatchDraw clips every children draw pass to it.
 */
package by.dorrinix.catalog.ui.map

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet

import com.yandex.mapkit.mapview.MapView

import util.DensityUtils

/** Map view whose content is clipped to a rounded rectangle. */
class MapViewRounded(context: Context, attrs: AttributeSet?) : MapView(context, attrs) {
    private val cornerRadius = DensityUtils.toPx(12f)

    private val clipPath = Path()
    private val clipBounds = RectF()

    override fun dispatchDraw(canvas: Canvas) {
        // Restoring to the saved count removes the clip so it does not leak into later drawing on
        // this canvas.
        val count = canvas.save()
        canvas.clipPath(clipPath)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(count)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        clipPath.reset()
        clipBounds.set(0F, 0F, w.toFloat(), h.toFloat())
        clipPath.addRoundRect(clipBounds, cornerRadius, cornerRadius, Path.Direction.CW)
        clipPath.close()
    }
}
