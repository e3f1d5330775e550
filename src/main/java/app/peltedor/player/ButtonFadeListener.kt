/*
 * Chains a follow-up animation onto another one. When the watched animator ends, both buttons of
 * the ActionButtonsView are animated together over 100 ms with the same PropertyValuesHolder, and
 * a PostAnimationListener is attached that carries the shared state and callback. Android calls
 * onAnimationEnd after a cancel as well, so the follow-up also runs when the first animation is
 * cancelled.
 */
package app.peltedor.player

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.animation.DecelerateInterpolator
import kotlin.jvm.internal.Ref

class ButtonFadeListener(
    private val host: ActionButtonsView,
    private val holder: PropertyValuesHolder,
    private val state: Ref.ObjectRef<*>,
    private val callback: Pair<*, *>) :
    Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) {
        val duration = 100L
        AnimatorSet().apply {
            val animators = ArrayList<Animator>()
            // The listener is added before start(), so it receives the whole set's start and end
            // callbacks.
            addListener(
                PostAnimationListener(
                    state,
                    host,
                    callback
                )
            )
            // Both ObjectAnimators share one holder, and each applies it to its own target view.
            animators.addAll(
                listOf(
                    ObjectAnimator.ofPropertyValuesHolder(
                        host.leftButton,
                        holder
                    ).setDuration(duration),
                    ObjectAnimator.ofPropertyValuesHolder(
                        host.rightButton,
                        holder
                    ).setDuration(duration)
                )
            )
            playTogether(animators)
            // An AnimatorSet's interpolator is applied to every child animation and replaces the
            // child's own.
            interpolator = DecelerateInterpolator()
            start()
        }
    }

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationStart(animation: Animator) = Unit
}
