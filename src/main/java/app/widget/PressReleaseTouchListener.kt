/*
 * Turns a touch sequence into one selection toggle. A down arms the flag, moves are consumed only
 * while it is armed, and an up after a down toggles the PhotoTouchListener's viewHolder. Any other
 * action, such as a cancel, disarms the flag.
 */
package app.widget

import android.view.MotionEvent
import android.view.View
import app.photoupload.PhotoTouchListener

abstract class PressReleaseTouchListener : View.OnTouchListener {

    private var pressed: Boolean = false

    final override fun onTouch(view: View, event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                pressed = true
                true
            }
            MotionEvent.ACTION_MOVE -> {
                pressed
            }
            MotionEvent.ACTION_UP -> {
                // Only a release that follows a press is handled.
                if (pressed) {
                    pressed = false
                    (this as PhotoTouchListener).viewHolder.toggleSelection()
                    true
                } else {
                    false
                }
            }
            else -> {
                pressed = false
                false
            }
        }
    }
}
