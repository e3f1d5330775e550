package ui.visibility

import android.view.View

/** Takes the view out of the layout (GONE). */
fun View.hide() {
    visibility = View.GONE
}

/** True while the view is VISIBLE. */
val View.isShowing: Boolean
    get() = visibility == View.VISIBLE
