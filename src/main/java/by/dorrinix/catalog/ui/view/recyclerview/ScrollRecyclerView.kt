/*
 * Adds a switch that, when off, consumes every touch event before the list or its children see it.
 */
package by.dorrinix.catalog.ui.view.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

class ScrollRecyclerView(
    context: Context,
    attrs: AttributeSet,
) : RecyclerView(
    context, attrs
) {
    private var scrollEnabled = true

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Returning true reports the event as handled.
        return if (!scrollEnabled) true else super.dispatchTouchEvent(ev)
    }

    fun setScrollEnable(value: Boolean) {
        scrollEnabled = value
    }
}
