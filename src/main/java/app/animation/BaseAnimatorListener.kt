/*
 * Animator listener base where start, cancel and repeat do nothing; subclasses must supply end and
 * may override start.
 */
package app.animation

import android.animation.Animator

abstract class BaseAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {

    }

    final override fun onAnimationCancel(animation: Animator) {

    }

    final override fun onAnimationRepeat(animation: Animator) {

    }
}
