/*
 * Animator listener that hides its target when an animation ends. goneOnEnd is fixed at false, so
 * the target always becomes invisible rather than gone.
 */
package app.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import ui.util.gone
import ui.util.invisible

class ShowOrHideListener(val target: View) : AnimatorListenerAdapter() {
    val goneOnEnd = false
    override fun onAnimationEnd(animation: Animator) {
        if (goneOnEnd) {
            target.gone()
        } else {
            target.invisible()
        }
    }
}
