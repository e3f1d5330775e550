/*
 * Tracks the previous touch x, and the first event only records it. On later move events it asks
 * the parent not to intercept while the view can still scroll horizontally in the drag's
 * direction, returning false; otherwise it lets the parent intercept and returns true.
 */
package app.touch

import android.view.MotionEvent
import android.view.View

class HorizontalSwipeInterceptor : View.OnTouchListener {
    var lastX: Float? = null

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val action = event.action
        val lx = lastX
            ?: run {
                lastX = event.x
                return false
            }
        var verticalSwipe = true
        val diffX = lx - event.x
        // A drag from x 100 to x 80 gives diffX 20 and direction 1, so the check is whether the
        // content can scroll further toward the right.
        val direction = if (diffX > 0) 1 else -1
        lastX = event.x
        if (v.canScrollHorizontally(direction)) {
            if (action == MotionEvent.ACTION_MOVE) {
                v.parent.requestDisallowInterceptTouchEvent(true)
            }
            verticalSwipe = false
        } else {
            if (action == MotionEvent.ACTION_MOVE) {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return verticalSwipe
    }
}
