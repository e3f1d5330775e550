/*
 * Extends RecyclerView so it can cap its height and stop handling touch. A non-zero maxHeight
 * replaces the parent's height spec on every measure, and setting it requests a new layout.
 * setEnabledTouch(false) makes every touch get intercepted and suppresses layout, and true
 * restores both.
 */
package by.dorrinix.catalog.ui.view.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

open class RecyclerView(
    context: Context,
    attrs: AttributeSet,
) : androidx.recyclerview.widget.RecyclerView(
    context,
    attrs
) {
    private var touchEnabled = true

    var maxHeight = 0
        set(value) {
            field = value
            requestLayout()
        }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // When touch is off, every event is intercepted, so child views never receive it.
        return !touchEnabled || super.onInterceptTouchEvent(e)
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // The AT_MOST spec replaces the parent's spec along with its mode, so maxHeight caps the
        // height even under an EXACTLY spec.
        val heightSpecFinal =
            if (maxHeight != 0) View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST) else heightSpec
        super.onMeasure(widthSpec, heightSpecFinal)
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
    ): Boolean {
        // The scroll is still passed on, but it is always reported as not dispatched
        super.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow)
        return false
    }

    fun setEnabledTouch(value: Boolean) {
        touchEnabled = value
        // While suppressed, the RecyclerView holds back its layout and scroll calls until
        // suppression is lifted.
        suppressLayout(!value)
    }
}
