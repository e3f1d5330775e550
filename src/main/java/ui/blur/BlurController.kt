/*
 * Produces a downscaled, blurred copy of what the root view draws behind a blur view. resize sizes
 * an offscreen bitmap from the blur view and marks the controller ready. blur runs before each
 * frame while the pre-draw listener is registered: it redraws the root into that bitmap, offset
 * and scaled, then blurs it in place with a RenderScript intrinsic. The RenderScript objects live
 * in a lazy holder that is kept across frames.
 */
package ui.blur

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.renderscript.Allocation
import android.view.ViewGroup
import kotlin.math.ceil

class BlurController(
    private val blurView: BlurView,
    private val rootView: ViewGroup,
    var downsampleFactor: Int
) {

    private var blurBitmap: Bitmap? = null
    private var blurCanvas: BitmapCanvas? = null
    private var ready = false
    private val renderScriptHolder: Lazy<BlurScriptHolder> = lazy { BlurScriptHolder(blurView.context) }

    private var blurRadius = 16f

    private val rootLocation = IntArray(2)
    private val blurViewLocation = IntArray(2)

    init {
        resize(blurView.measuredWidth, blurView.measuredHeight)
    }

    /**
     * Does nothing until resize has made a bitmap. The bitmap is cleared first because drawing the
     * root only paints over it.
     */
    fun blur() {
        if (!enabled || !ready) return
        val blurCanvas = blurCanvas ?: return
        blurBitmap?.apply { eraseColor(Color.TRANSPARENT) }
        blurCanvas.save()

        rootView.getLocationOnScreen(rootLocation)
        blurView.getLocationOnScreen(blurViewLocation)
        val left = blurViewLocation[0] - rootLocation[0]
        val top = blurViewLocation[1] - rootLocation[1]

        val heightScaleFactor = blurView.height.toFloat() / blurBitmap!!.height.toFloat()
        val widthScaleFactor = blurView.width.toFloat() / blurBitmap!!.width.toFloat()

        // left and top are the blur view's offset inside the root. Translating by the negated,
        // scaled-down offset puts the root pixels under the blur view at the bitmap origin: with
        // top 400 and a height scale of 8, dy is -50.
        val dx = -left / widthScaleFactor
        val dy = -top / heightScaleFactor
        this.blurCanvas?.translate(dx, dy)
        this.blurCanvas?.scale(1 / widthScaleFactor, 1 / heightScaleFactor)
        rootView.draw(blurCanvas)

        blurCanvas.restore()

        blurBitmap = blurBitmap?.let { bitmap ->
            val holder = renderScriptHolder.value
            val inAllocation = Allocation.createFromBitmap(holder.renderScript, bitmap)
            // Recreate the output allocation only when the bitmap size changed
            if (!(bitmap.height == holder.cachedHeight && bitmap.width == holder.cachedWidth)) {
                holder.outAllocation?.destroy()
                holder.outAllocation = Allocation.createTyped(holder.renderScript, inAllocation.type)
                holder.cachedWidth = bitmap.width
                holder.cachedHeight = bitmap.height
            }
            holder.blurScript.setRadius(blurRadius)
            holder.blurScript.setInput(inAllocation)
            holder.blurScript.forEach(holder.outAllocation)
            // The blur writes into outAllocation, so the result is copied back and the same bitmap
            // holds the blurred image.
            holder.outAllocation?.copyTo(bitmap)
            inAllocation.destroy()
            bitmap
        }
        renderScriptHolder.value
    }

    fun resize(width: Int, height: Int) {
        // Makes sure the blur script holder is created
        renderScriptHolder.value

        // Only a zero or negative width or height rounds to zero here; the view then skips drawing
        // and ready is left unchanged.
        val isZeroSized = ceil(height / BITMAP_SCALE).toInt() == 0 || ceil(width / BITMAP_SCALE).toInt() == 0
        if (isZeroSized) {
            blurView.setWillNotDraw(true)
            return
        }
        blurView.setWillNotDraw(false)

        // Round the downscaled width up to a multiple of 64
        var bitmapWidth = ceil(width / BITMAP_SCALE).toInt()
        val remainder: Int = bitmapWidth % 64
        if (remainder != 0) {
            bitmapWidth = bitmapWidth - remainder + 64
        }
        // Height is scaled by the same ratio as the padded width. For example, width 1000 gives
        // 125, padded to 128, a ratio of 7.8125, so height 500 becomes ceil(64.0) = 64.
        val scaledHeight = ceil(height / (width.toFloat() / bitmapWidth)).toInt()

        renderScriptHolder.value

        blurBitmap = Bitmap.createBitmap(bitmapWidth, scaledHeight, Bitmap.Config.ARGB_8888)
        blurCanvas = blurBitmap?.let { BitmapCanvas(it) }

        ready = true
    }

    /**
     * Registers or unregisters the pre-draw listener that updates the blur
     */
    fun updatePreDrawListener(enable: Boolean) {
        rootView.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
        if (enable) {
            rootView.viewTreeObserver.addOnPreDrawListener(preDrawListener)
        }
    }

    /**
     * One instance is kept so that updatePreDrawListener removes the same listener it added, which
     * prevents duplicate registrations.
     */
    private val preDrawListener = BlurPreDrawListener(this)

    /**
     * When false, [blur] does nothing.
     */
    var enabled = true

    private val paint: Paint = Paint(Paint.FILTER_BITMAP_FLAG)

    companion object {
        const val BITMAP_SCALE = 8f
    }
}
