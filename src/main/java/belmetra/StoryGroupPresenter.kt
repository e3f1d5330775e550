/*
 * Maps touch gestures on a story group onto navigation, pause and seek callbacks. Assigning
 * peltedorGroupItem triggers ActiveGroupDelegate, which picks SeekTouchHandler for Vod groups and
 * TapTouchHandler otherwise, stores it and wires its methods into a fresh TouchListeners. Handlers
 * call the lateinit lambdas and read viewSize, so these must be assigned before any touch arrives.
 */
package belmetra

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import peltedor.config.StoryGroup2

class StoryGroupPresenter {
    /**
     * Replaced on each non-null group assignment; reading it before the first one throws
     * UninitializedPropertyAccessException.
     */
    lateinit var actionHandler: TouchActionHandler
        internal set

    var touchListeners: TouchListeners? = null
            internal set

    /**
     * Handlers invoke these directly, so an unassigned one throws when its gesture fires.
     */
    internal lateinit var onSwipeHorizontal: () -> Unit
    internal lateinit var onSwipeDownComplete: () -> Unit
    internal lateinit var onSwipeDownCancel: () -> Unit
    internal lateinit var onSwipeDownMove: (Float) -> Unit
    internal lateinit var onSwipeUp: (Pair<Float, Float>) -> Unit

    internal lateinit var onNextClick: (userClick: Boolean) -> Unit
    internal lateinit var onPreviousClick: () -> Unit
    internal lateinit var onSeekBackward: () -> Unit
    internal lateinit var onSeekForward: () -> Unit
    internal lateinit var onToggleControls: () -> Unit
    internal lateinit var onPause: () -> Unit
    internal lateinit var onResume: () -> Unit
    internal lateinit var onUserTouchEnded: () -> Unit
    internal lateinit var isLayoutDirectionLtr: () -> Boolean

    /**
     * Width and height of the view; handlers split taps by comparing x with half the width, using
     * integer division (width 1081 gives 540).
     */
    internal var viewSize: Pair<Int, Int> = 0 to 0

    internal var peltedorGroupItem: StoryGroup2? by ActiveGroupDelegate()

    inner class ActiveGroupDelegate : ObservableProperty<StoryGroup2?>(null) {
        override fun afterChange(property: KProperty<*>, oldValue: StoryGroup2?, newValue: StoryGroup2?) {
            if (newValue != null) {
                val touchActionHandler = when(newValue.type) {
                    StoryGroupType.Vod -> SeekTouchHandler()
                    else -> TapTouchHandler()
                }
                this@StoryGroupPresenter.actionHandler = touchActionHandler

                // Method references bind these listeners to this handler instance; a later group
                // gets a fresh set.
                val touchListeners = TouchListeners()
                touchListeners.onClick = touchActionHandler::onClick
                touchListeners.onDoubleClick = touchActionHandler::onDoubleClick
                touchListeners.onSwipe = touchActionHandler::onSwipe
                touchListeners.onLongPress = touchActionHandler::onLongPress
                touchListeners.onTouchUp = touchActionHandler::onTouchUp

                this@StoryGroupPresenter.touchListeners = touchListeners
            }
        }
    }

    open inner class TouchActionHandler {
        open fun onClick(clickCoordinates: Pair<Float, Float>) {}
        open fun onDoubleClick(clickCoordinates: Pair<Float, Float>) {}
        /**
         * Not open, so both handlers share this swipe routing; any other ordinal does nothing.
         */
        fun onSwipe(action: TouchListeners.Action, p0: Pair<Float, Float>, p1: Pair<Float, Float>, p2: Float) {
            // Ordinals 2 and 3 are horizontal swipes, 4 is the swipe up, 5 the swipe down
            when(action.ordinal) {
                2, 3 -> onSwipeHorizontal()
                4 -> onSwipeUp(p0)
                // With p2 NaN the swipe is settled: downward travel over 350 completes it, so y
                // 100 to 500 (400) completes while 100 to 400 (300) cancels.
                5 -> if (p2.isNaN()) {
                    if (p1.second - p0.second > 350f) {
                        onSwipeDownComplete()
                    } else {
                        onSwipeDownCancel()
                    }
                } else {
                    // Otherwise the current vertical offset from the start point is passed on to
                    // onSwipeDownMove.
                    onSwipeDownMove(p1.second - p0.second)
                }
            }
        }
        open fun onLongPress() {
            onPause()
        }

        open fun onTouchUp() {
            onUserTouchEnded()
            onResume()
        }
    }

    inner class TapTouchHandler: TouchActionHandler() {
        override fun onClick(clickCoordinates: Pair<Float, Float>) {
            // The left half means back in LTR but forward in RTL; the forward branch wraps
            // onNextClick(true) in a no-arg lambda so both branches share the () -> Unit type.
            val offset = if (clickCoordinates.first < (viewSize.first / 2)) {
                if (isLayoutDirectionLtr())
                    onPreviousClick
                else
                    { { onNextClick(true) } }
            } else {
                if (isLayoutDirectionLtr())
                    { { onNextClick(true) } }
                else
                    onPreviousClick
            }

            offset()
        }

        /**
         * Pauses and also toggles controls; onTouchUp toggles them again after resuming.
         */
        override fun onLongPress() {
            onPause()
            onToggleControls()
        }

        override fun onTouchUp() {
            super.onTouchUp()
            onToggleControls()
        }

        override fun onDoubleClick(clickCoordinates: Pair<Float, Float>) {
            val offset = if (clickCoordinates.first < (viewSize.first / 2)) {
                if (isLayoutDirectionLtr())
                    onPreviousClick
                else
                    { { onNextClick(true) } }
            } else {
                if (isLayoutDirectionLtr())
                    { { onNextClick(true) } }
                else
                    onPreviousClick
            }

            offset()
        }
    }

    inner class SeekTouchHandler: TouchActionHandler() {
        /**
         * A single tap only toggles controls; double taps seek by screen side.
         */
        override fun onClick(clickCoordinates: Pair<Float, Float>) {
            onToggleControls()
        }

        override fun onDoubleClick(clickCoordinates: Pair<Float, Float>) {
            // The left half seeks backward in LTR and forward in RTL, the right half the reverse;
            // with width 1000, x 499 is left and x 500 right.
            val offset = if (clickCoordinates.first < (viewSize.first / 2)) {
                if (isLayoutDirectionLtr())
                    onSeekBackward
                else
                    onSeekForward
            } else {
                if (isLayoutDirectionLtr())
                    onSeekForward
                else
                    onSeekBackward
            }

            offset()
        }
    }
}
