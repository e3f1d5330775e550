package animation

import android.view.View
import app.ui.AnimationUtils

/**
 * The fades of AnimationUtils, called on the view.
 */
fun View.fadeIn() = AnimationUtils.fadeIn(this)

fun View.fadeOutAndHide() = AnimationUtils.fadeOutAndHide(this)

/**
 * Fades the view out, then hides it (gone) with its alpha back at 1, so a later show() makes it
 * visible again.
 */
fun View.hideAnimated() {
    animate().alpha(0f).withEndAction {
        visibility = View.GONE
        alpha = 1f
    }
}
