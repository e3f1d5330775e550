/*
 * Handles touch events for several views, with id choosing both the type the untyped holder is
 * cast to and the action taken; a holder of another type makes the cast throw. Returning true
 * keeps the event for this listener, while returning false lets the view process it as well.
 */
package app.review.photo

import android.view.MotionEvent
import android.view.View
import app.photoupload.PhotoUploadAdapter
import carousel.CarouselTouchListener
import feedback.FeedbackSheet
import gesture.TapDetector
import logging.Logger
import belmetra.StoryGroupView2
import util.Pair

class TouchListener(private val id: Int, private val holder: Any) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (id) {
            0 -> {
                holder as PhotoAdapter.PhotoViewHolder
                if (event.actionMasked == MotionEvent.ACTION_DOWN) holder.listener.onMoveStart(holder)
                return true
            }
            1 -> {
                holder as PhotoUploadAdapter.PhotoViewHolder
                if (event.actionMasked == MotionEvent.ACTION_DOWN) holder.ownerAdapter.listener.onStartDrag(holder)
                return true
            }
            // Logs each event, then signals onDown for a press and onUp for a release or cancel.
            2 -> {
                holder as CarouselTouchListener
                Logger.tag("ON_TOUCH_EVENT")
                Logger.d("initOnTouchListener: $event")
                when (event.action) {
                    MotionEvent.ACTION_DOWN, MotionEvent.ACTION_BUTTON_PRESS -> holder.onDown(v)
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> holder.onUp(v)
                }
                return false
            }
            3 -> {
                (holder as StoryGroupView2).handleTouchEvent(event)
                return true
            }
            // The content size is copied into the action manager before each event, so the current
            // action reads the latest size; with no current action the event is still consumed.
            4 -> {
                holder as FeedbackSheet
                val actionManager = holder.actionManager
                actionManager.viewSize = Pair(holder.contentView.width, holder.contentView.height)
                actionManager.currentAction?.onTouchEvent(event)
                return true
            }
            else -> {
                holder as TapDetector
                if (event.action == MotionEvent.ACTION_UP) {
                    // A tap counts as repeated only when it follows the previous one within 300 ms
                    val elapsed = System.currentTimeMillis() - holder.lastTapTime
                    if (elapsed !in 0L..300L) {
                        holder.isDoubleTap = false
                    }
                    holder.onTap()
                    // isDoubleTap is left true after every tap, so onTap sees it true only when
                    // the tap comes within 300 ms of the last one: with taps at 1000 and 1250 ms,
                    // the second sees true.
                    holder.isDoubleTap = true
                    holder.lastTapTime = System.currentTimeMillis()
                }
                return false
            }
        }
    }
}
