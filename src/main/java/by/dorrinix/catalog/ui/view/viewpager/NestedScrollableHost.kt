/*
 * Wraps one scrollable child inside a ViewPager2 page and decides whether the child or the pager
 * handles a drag. onInterceptTouchEvent finds the nearest ViewPager2 ancestor and returns early
 * unless the first child can scroll along the pager's axis. It claims the gesture on touch down
 * and, once movement passes the touch slop, either keeps the gesture for the child or releases it
 * to the pager. It only toggles the parents' disallow-intercept flag and always returns the
 * FrameLayout's own intercept result.
 */
package by.dorrinix.catalog.ui.view.viewpager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.sign

class NestedScrollableHost(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Position of the last ACTION_DOWN; moves are measured from it, not from the previous move.
     */
    private var lastX = 0f
    private var lastY = 0f

    private val child get() = if (childCount > 0) getChildAt(0) else null

    private val parentViewPager: ViewPager2?
        get() {
            var v: View? = parent as? View
            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }
            return v as? ViewPager2
        }

    /**
     * A positive delta asks whether the child can scroll in the negative direction, because a
     * finger moving right or down reveals earlier content. With no child this returns false, and
     * an unknown orientation throws.
     */
    fun canScrollInOrientation(orientation: Int, delta: Float): Boolean {
        val direction = -delta.sign.toInt()

        return when (orientation) {
            ViewPager2.ORIENTATION_HORIZONTAL -> child?.canScrollHorizontally(direction) ?: false
            ViewPager2.ORIENTATION_VERTICAL -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val parentViewPager = parentViewPager ?:
        return super.onInterceptTouchEvent(e)

        val orientation = parentViewPager.orientation
        // Early return if child can't scroll in same direction as parent
        if (!canScrollInOrientation(orientation, -1f) &&
                !canScrollInOrientation(orientation, 1f)
        ) {
            return super.onInterceptTouchEvent(e)
        }

        if (e.action == MotionEvent.ACTION_DOWN) {
            lastX = e.x
            lastY = e.y
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (e.action == MotionEvent.ACTION_MOVE) {
            val dx = e.x - lastX
            val dy = e.y - lastY
            // Movement along the pager's axis is halved, so with a touch slop of 8 a horizontal
            // pager needs dx over 16 before the gesture is decided.
            val scaleX = if (orientation == ViewPager2.ORIENTATION_HORIZONTAL) 0.5f else 1f
            val scaleY = if (orientation == ViewPager2.ORIENTATION_VERTICAL) 0.5f else 1f
            val absX = abs(dx) * scaleX
            val absY = abs(dy) * scaleY

            if (absX > touchSlop || absY > touchSlop) {
                val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL
                // A drag across the pager's axis releases the gesture to the pager. A drag along
                // it stays with the child only while the child can still scroll that way.
                if (isVpHorizontal == (absY > absX)) {
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    if (canScrollInOrientation(
                                    orientation,
                                    if (isVpHorizontal) dx else dy
                            )
                    ) {
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }
}
