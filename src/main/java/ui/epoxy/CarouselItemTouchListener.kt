package ui.epoxy

import android.annotation.SuppressLint
import android.util.Log
import android.view.MotionEvent
import android.view.View
import carousel.CarouselTouchListener

/**
 * The home image rows' touch listener (case 2 of the merged app.review.photo.TouchListener): a
 * press tells the carousel's listener onDown, a release or cancel tells it onUp.
 */
class CarouselItemTouchListener(private val listener: CarouselTouchListener) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        Log.d("ON_TOUCH_EVENT", "initOnTouchListener: $event")
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_BUTTON_PRESS -> listener.onDown(v)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> listener.onUp(v)
        }
        // Returning false leaves the event for the view's own handling.
        return false
    }
}
