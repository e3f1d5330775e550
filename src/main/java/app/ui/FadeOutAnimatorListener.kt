/*
 * Animator listener that shows the view when its animation starts and sets it gone when the
 * animation ends.
 */
package app.ui

import android.animation.Animator
import android.view.View
import ui.util.gone
import ui.util.show

class FadeOutAnimatorListener(val view: View) : AnimationUtils.DefaultAnimatorListener() {
    override fun onAnimationEnd(animation: Animator) {
        view.gone()
    }

    override fun onAnimationStart(animation: Animator) {
        view.show()
    }
}
