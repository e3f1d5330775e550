package by.dorrinix.catalog.ui.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Container of single [View] that makes its child draggable.
 */
class DraggableLayout(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * Helper for dragging operations on child
     */
    private val dragHelper = ViewDragHelper.create(this, DragCallback())

    init {
        // Start fully opaque; the alpha is lowered in onViewPositionChanged as the child is dragged.
        background?.alpha = 0xFF
    }

    /**
     * The only child wrapped by layout. Supposed to be draggable.
     *
     * @throws IllegalStateException on layout if the layout doesn't have exactly one child view
     */
    var contentView: View? = null
        private set

    /** Height of layout in pixels */
    var viewHeight = 0
        private set
    /** Edge threshold in pixels. Dragging less than [edgeThreshold] is ignored */
    var edgeThreshold = 0
        private set
    /** Half of view height if pixels. Is used for animation completion point */
    var halfHeight = 0
        private set

    /**
     * Helper class which handles input into [DraggableLayout] and makes its child view draggable
     */
    private inner class DragCallback : ViewDragHelper.Callback() {

        /** Last view offset from initial position */
        private var lastOffset = 0

        /** Current drag state */
        private var dragState = 0

        /** Current dragging direction */
        private var direction = 1

        /**
         * Only the single content child can be captured for dragging.
         */
        override fun tryCaptureView(potentialView: View, pointerId: Int): Boolean {
            return potentialView === contentView
        }

        /**
         * Returns the clamped top for the child. It returns 0 inside the threshold, and also when
         * the child can still scroll in the drag direction. With a 1000px height, top 20 gives 0.
         */
        override fun clampViewPositionVertical(view: View, top: Int, dy: Int): Int {
            // Ignore dragging less than threshold
            if (abs(top) < edgeThreshold) {
                return 0
            }

            // Get a direction and remember it
            direction = if (top < 0) DRAG_DIRECTION_UP else DRAG_DIRECTION_DOWN

            // Is content view can be scrolled up
            val canScrollUp =
                contentView != null && (contentView as View).canScrollVertically(Int.MIN_VALUE)
            // Scroll down only from top
            val scrollDown = direction == DRAG_DIRECTION_DOWN && !canScrollUp && top > 0
            // Clamped to [paddingTop, viewHeight]; top 1200 on a 1000px view gives 1000.
            val scrollDownSize = min(max(top, paddingTop), viewHeight)

            // Is content view can be scrolled down
            val canScrollDown =
                contentView != null && (contentView as View).canScrollVertically(Int.MAX_VALUE)
            // Scroll up only from bottom
            val scrollUp = direction == DRAG_DIRECTION_UP && !canScrollDown && top < 0
            // Clamped to [-viewHeight, paddingTop]; top -1200 on a 1000px view gives -1000.
            val scrollUpSize = min(max(top, -viewHeight), paddingTop)

            val scrollSize = when {
                scrollDown -> scrollDownSize
                scrollUp -> scrollUpSize
                else -> 0
            }

            return scrollSize
        }

        /**
         * lastOffset is stored as an absolute value, so drags up and down are measured the same
         * way.
         */
        override fun onViewPositionChanged(view: View, left: Int, top: Int, dx: Int, dy: Int) {
            // Remember last top position
            lastOffset = abs(top)

            // Content frame part (0f..1f)
            val alpha = min(lastOffset.toFloat() / viewHeight, 1f)

            // Keep the window layout stable while the content is dragged
            if (alpha > DRAG_MIN_DIM && context is Activity) {
                val flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                (context as Activity).window.decorView.systemUiVisibility = flags
            }

            // Change alpha of background according to top position
            if (background != null) {
                // An offset of 250 on a 1000px view gives (1 - 0.25) * 255 = 191.
                background.alpha = ((1 - alpha) * 0xFF).toInt()
            }
        }

        override fun onViewReleased(view: View, xvel: Float, yvel: Float) {
            // Do nothing if there is no need
            if (lastOffset == 0 || lastOffset == viewHeight) {
                // The child is either at rest or fully off-screen, so there is nothing to settle.
                return
            }

            val scrollableView = contentView
            // A fast swipe must be mostly vertical and above 2000 in the velocity units passed in.
            val swipeVerticallyFast = abs(yvel) > abs(xvel) && abs(yvel) > 2000
            val swipeUpFast = swipeVerticallyFast && direction == DRAG_DIRECTION_UP
            val childCanScrollUp = scrollableView?.canScrollVertically(Int.MIN_VALUE) ?: false
            val swipeDownFast = swipeVerticallyFast && direction == DRAG_DIRECTION_DOWN
            val childCanScrollDown = scrollableView?.canScrollVertically(Int.MAX_VALUE) ?: false
            val swipeUpToCompletion = swipeUpFast && !childCanScrollDown
            val swipeDownToCompletion = swipeDownFast && !childCanScrollUp
            val swipeToCompletion = swipeUpToCompletion || swipeDownToCompletion

            val swipeToClose =
                if (swipeToCompletion) {
                    when (direction) {
                        DRAG_DIRECTION_UP -> {
                            if ((scrollableView?.canScrollVertically(Int.MAX_VALUE)
                                    ?: false)
                            ) {
                                // The view is not fully scrolled.
                                false
                            } else {
                                // The view is fully scrolled.
                                swipeUpToCompletion
                            }
                        }
                        // direction == DRAG_DIRECTION_DOWN
                        else -> {
                            if ((scrollableView?.canScrollVertically(Int.MIN_VALUE)
                                    ?: false)
                            ) {
                                // The view is not fully scrolled.
                                false
                            } else {
                                // The view is fully scrolled.
                                swipeDownToCompletion
                            }
                        }
                    }

                } else {
                    // Without a fast swipe, release at half the height or beyond closes. On a
                    // 1000px view, 500 closes and 499 reverts.
                    lastOffset >= halfHeight
                }

            // The child ends either at 0 or a full height beyond the edge it was dragged toward.
            val finalTop =
                when (direction) {
                            DRAG_DIRECTION_DOWN ->
                                if (swipeToClose) {
                                    viewHeight // Close the view by swiping it down.
                                } else {
                                    0 // Revert swiping down.
                                }
                            DRAG_DIRECTION_UP ->
                                if (swipeToClose) {
                                    -viewHeight // Close the view by swiping it up.
                                } else {
                                    0 // Revert swiping up.
                                }
                            else ->
                                0 // Unknown direction - revert dragging.
                        }

            // While dragHelper.continueSettling(true) keeps returning true, computeScroll keeps requesting animation
            // frames.
            if (dragHelper.settleCapturedViewAt(0, finalTop)) {
                ViewCompat.postInvalidateOnAnimation(this@DraggableLayout)
            }
        }

        /**
         * The activity closes only on the move to idle after dragging or settling. lastOffset must
         * then equal viewHeight. Because lastOffset is absolute, a child gone fully off the top or
         * the bottom both qualify.
         */
        override fun onViewDragStateChanged(state: Int) {
            // Do nothing for repeating state
            if (state == dragState) {
                return
            }

            // Remove view from the top
            if (dragState == STATE_DRAGGING || dragState == STATE_SETTLING) {
                val backgroundOffsetTurnedOff =
                    lastOffset == viewHeight

                if (state == STATE_IDLE && backgroundOffsetTurnedOff && context is Activity) {
                    val activity = context as Activity
                    activity.finish()
                    // No enter animation; the closing screen fades out.
                    activity.overridePendingTransition(0, android.R.anim.fade_out)
                }
            }

            dragState = state
        }

        override fun getViewVerticalDragRange(child: View) =
            viewHeight
    }

    private fun getView(): View {
        // Throws IllegalStateException during layout unless there is exactly one child.
        check(childCount == 1) { "This view group supposed to have only a single child view." }

        return getChildAt(0)
    }

    override fun computeScroll() {
        // Settle view after touch ended
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    /**
     * Exceptions from the helper are swallowed, and the event is then not intercepted.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return try {
            dragHelper.shouldInterceptTouchEvent(event) || super.onInterceptTouchEvent(event)
        } catch (e: ArrayIndexOutOfBoundsException) {
            false
        } catch (e: IllegalArgumentException) {
            false
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        contentView = getView()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // All drag limits follow the height. For h = 1000, edgeThreshold is 30 and halfHeight is
        // 500.
        viewHeight = h
        edgeThreshold = (h * DRAG_DIR_MIN_THRESHOLD).toInt()
        halfHeight = (h * DRAG_MIDDLE_DIM).toInt()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return try {
            // The event counts as consumed whenever the helper handled it without throwing.
            dragHelper.processTouchEvent(event)
            true
        } catch (e: ArrayIndexOutOfBoundsException) {
            false
        } catch (e: IllegalArgumentException) {
            false
        }
    }

    private companion object {
        /**
         * direction starts at 1, so the drag counts as downward until b sees a negative top.
         */
        const val DRAG_DIRECTION_DOWN = 1
        const val DRAG_DIRECTION_UP = 2

        const val DRAG_DIR_MIN_THRESHOLD = 0.03f
        const val DRAG_MIN_DIM = 0.03f
        const val DRAG_MIDDLE_DIM = 0.5f

        /**
         * These must match the state values passed to h.
         */
        const val STATE_IDLE = 0
        const val STATE_DRAGGING = 1
        const val STATE_SETTLING = 2
    }
}
