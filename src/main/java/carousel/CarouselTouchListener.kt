package carousel

import android.view.View

/**
 * Press and release of an item in a horizontal list, so the list can show the pressed state.
 */
interface CarouselTouchListener {
    fun onDown(view: View)

    fun onUp(view: View)
}
