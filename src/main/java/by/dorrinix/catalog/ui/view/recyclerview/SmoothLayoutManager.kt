/*
 * Scrolls a horizontal list smoothly so that the target item ends centred in the list. Each call
 * builds a new LinearSmoothScroller with its own speed and fit rules, sets the target position and
 * starts it.
 */
package by.dorrinix.catalog.ui.view.recyclerview

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller

internal class SmoothLayoutManager(context: Context) : LinearLayoutManager(context, HORIZONTAL, false) {
    override fun smoothScrollToPosition(
        recyclerView: androidx.recyclerview.widget.RecyclerView,
        state: androidx.recyclerview.widget.RecyclerView.State,
        position: Int
    ) {
        val smoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // For example, at 420 dpi this gives about 0.06 ms per pixel, so 1000 px take
                // about 60 ms.
                return 25f / displayMetrics.densityDpi
            }

            override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
                // This asks the layout manager for the direction when the target is not yet laid
                // out.
                return this@SmoothLayoutManager.computeScrollVectorForPosition(targetPosition)
            }

            // Scrolls so that the centre of the view meets the centre of the box
            override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
                // For example, with a box from 0 to 1000 and a view from 100 to 300, the result is
                // 500 - 200 = 300, the distance that brings the view's centre onto the box centre.
                val dtStart = boxStart + (boxEnd - boxStart) / 2
                val dtEnd = viewStart + (viewEnd - viewStart) / 2
                return dtStart - dtEnd
            }

            // Both snap preferences are SNAP_TO_START. calculateDtToFit ignores the snap preference
            // anyway.
            override fun getHorizontalSnapPreference(): Int {
                return SNAP_TO_START
            }

            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }
}
