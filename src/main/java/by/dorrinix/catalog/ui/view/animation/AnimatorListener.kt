/*
 * Gives Animator.AnimatorListener empty bodies for all four callbacks, so a subclass overrides
 * only the events it cares about.
 */
package by.dorrinix.catalog.ui.view.animation

import android.animation.Animator

abstract class AnimatorListener : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}

}
