package app.review.photo

import android.view.MotionEvent
import android.view.View

/**
 * The review photo's move handle: a press hands the holder to the listener, which starts the drag.
 * Returning true consumes the event, so the view gets no further handling for it.
 */
class MoveTouchListener(private val holder: PhotoAdapter.PhotoViewHolder) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) holder.listener.onMoveStart(holder)
        return true
    }
}
