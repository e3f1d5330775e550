package app.photoupload

import android.view.MotionEvent
import android.view.View

/**
 * The uploaded photo's move handle: a press tells the adapter's listener that this holder's drag
 * starts. Returning true consumes the event.
 */
class MoveTouchListener(
    private val adapter: PhotoUploadAdapter,
    private val holder: PhotoUploadAdapter.PhotoViewHolder
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) adapter.listener.onMoveStarted(holder)
        return true
    }
}
