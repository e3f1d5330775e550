// Stand-in for hauler (app.futured.hauler), which no registry serves: a FrameLayout whose content follows a
// vertical drag (touch or nested scroll of a list at its edge) and, once dragged past a distance, reports the
// dismissal to its OnDragDismissedListener; a shorter drag springs back.
package app.futured.hauler

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * This stub fixes the dismiss distance at 100 dp of content shift and the elasticity at 0.8, and
 * it dismisses on upward drags as well as downward ones. It reads none of hauler's XML attributes,
 * such as dragUpEnabled, which the library's HaulerView takes these settings from, so setting them
 * in a layout changes nothing here. For example, at density 1 a finger drag of 125 px moves the
 * content 100 px and dismisses the view.
 */
open class HaulerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var onDragDismissedListener: OnDragDismissedListener? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val dismissDistance = DISMISS_DISTANCE_DP * resources.displayMetrics.density
    private var downY = 0f
    private var lastY = 0f
    private var dragging = false
    private var totalDrag = 0f
    private var dismissed = false

    fun setOnDragDismissedListener(listener: OnDragDismissedListener) {
        onDragDismissedListener = listener
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.y
                lastY = ev.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = ev.y - downY
                if (!dragging && abs(dy) > touchSlop && !contentCanScroll(if (dy > 0) -1 else 1)) {
                    dragging = true
                    lastY = ev.y
                }
            }
        }
        return dragging || super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.y
                lastY = event.y
                // A tap on the view itself (outside its content) still reaches its click listener.
                super.onTouchEvent(event)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (!dragging && abs(event.y - downY) > touchSlop) {
                    dragging = true
                    lastY = event.y
                }
                if (dragging) {
                    dragBy(event.y - lastY)
                    lastY = event.y
                }
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    dragging = false
                    endDrag()
                    return true
                }
            }
        }
        return super.onTouchEvent(event)
    }

    override fun onStartNestedScroll(child: View, target: View, nestedScrollAxes: Int): Boolean =
        nestedScrollAxes and View.SCROLL_AXIS_VERTICAL != 0

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        // While the content is dragged away, scrolling back first returns it to its place.
        if (totalDrag > 0 && dy > 0 || totalDrag < 0 && dy < 0) {
            val back = if (abs(dy) > abs(totalDrag)) -totalDrag else -dy.toFloat()
            dragBy(back)
            consumed[1] = -back.toInt()
        }
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int) {
        if (dyUnconsumed != 0) dragBy(-dyUnconsumed.toFloat())
    }

    override fun onStopNestedScroll(child: View) {
        super.onStopNestedScroll(child)
        if (totalDrag != 0f) endDrag()
    }

    private fun contentCanScroll(direction: Int): Boolean =
        (0 until childCount).any { canScrollDeep(getChildAt(it), direction) }

    private fun canScrollDeep(view: View, direction: Int): Boolean {
        if (view.canScrollVertically(direction)) return true
        if (view is android.view.ViewGroup) {
            for (i in 0 until view.childCount) {
                if (canScrollDeep(view.getChildAt(i), direction)) return true
            }
        }
        return false
    }

    private fun dragBy(dy: Float) {
        if (dismissed) return
        totalDrag += dy
        val shift = totalDrag * ELASTICITY
        for (i in 0 until childCount) {
            getChildAt(i).translationY = shift
        }
    }

    private fun endDrag() {
        if (dismissed) return
        val listener = onDragDismissedListener
        if (listener != null && abs(totalDrag * ELASTICITY) >= dismissDistance) {
            dismissed = true
            listener.onDismissed(if (totalDrag > 0) DragDirection.DOWN else DragDirection.UP)
        } else {
            for (i in 0 until childCount) {
                getChildAt(i).animate().translationY(0f).setDuration(SPRING_BACK_MS).start()
            }
        }
        totalDrag = 0f
    }

    private companion object {
        const val DISMISS_DISTANCE_DP = 100f
        const val ELASTICITY = 0.8f
        const val SPRING_BACK_MS = 200L
    }
}
