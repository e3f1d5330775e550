/*
 * Animator listener that shows the given view group when its animation starts and does nothing at
 * the end.
 */
package app.ui

import android.animation.Animator
import android.view.View
import android.view.ViewGroup
import ui.util.show

class FadeInAnimatorListener(group: ViewGroup) : AnimationUtils.DefaultAnimatorListener() {
    val view: View = group

    override fun onAnimationStart(animation: Animator) {
        view.show()
    }
}
