package app.ui

import android.animation.Animator
import android.view.View

class HideAfterAnimationListener(val view: View) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        // default implementation doing nothing
    }

    /**
     * Alpha is reset after hiding, so the view reappears opaque when made visible again.
     */
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
        view.alpha = 1f
    }

    override fun onAnimationCancel(animation: Animator) {
        // default implementation doing nothing
    }

    override fun onAnimationRepeat(animation: Animator) {
        // default implementation doing nothing
    }
}
