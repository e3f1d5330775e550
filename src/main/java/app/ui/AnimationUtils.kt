/*
 * Helpers that start or build view animations, attaching listeners that show the view when an
 * animation starts or change its visibility when it ends. The fades take their length from the
 * platform's short animation time resource or a fixed 500 ms. The scale sets use fixed 200 ms out
 * and 400 ms in. The create methods return sets that are not started, so the caller must call
 * start on them.
 */
package app.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.widget.FrameLayout
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import ui.util.gone
import ui.util.isGone
import ui.util.isVisible
import ui.util.show

object AnimationUtils {

    fun isVisible(view: FrameLayout): Boolean {
        return view.visibility == View.VISIBLE
    }

    /**
     * Returns early when the view is already visible, so a shown view is not reset to alpha 0. A
     * hidden view is made visible only once the animator starts.
     */
    fun fadeIn(view: View) {
        if (view.isVisible) return
        val animator: ValueAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f)
        val duration = view
            .getResources()
            .getInteger(android.R.integer.config_shortAnimTime)
            .toLong()
        animator.setDuration(duration)
        animator.setInterpolator(FastOutSlowInInterpolator())
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                view.show()
            }
        })
        animator.start()
    }

    /**
     * Shrinks both axes from 1 to 0 over 200 ms and marks the view gone at the end, so it takes no
     * layout space afterwards.
     */
    fun createScaleOut(view: View): AnimatorSet {
        val animator0 = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 0f)
        val animator1 = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 0f)
        val set = AnimatorSet()
        set.playTogether(animator1, animator0)
        set.setDuration(200).setInterpolator(FastOutLinearInInterpolator())
        set.addListener(object : DefaultAnimatorListener() {
            override fun onAnimationStart(animation: Animator) {
                view.show()
            }

            override fun onAnimationEnd(animation: Animator) {
                view.gone()
            }
        })
        return set
    }

    /**
     * Grows both axes from 0 to 1 over 400 ms and shows the view at the start; nothing changes
     * visibility at the end.
     */
    fun createScaleIn(view: View): AnimatorSet {
        val animator0 = ObjectAnimator.ofFloat(view, View.SCALE_Y, 0f, 1f)
        val animator1 = ObjectAnimator.ofFloat(view, View.SCALE_X, 0f, 1f)
        val set = AnimatorSet()
        set.playTogether(animator1, animator0)
        set.setDuration(400).setInterpolator(FastOutLinearInInterpolator())
        set.addListener(object : DefaultAnimatorListener() {
            override fun onAnimationStart(animation: Animator) {
                view.show()
            }
        })
        return set
    }

    /**
     * After alpha reaches 0 over 500 ms, HideAfterAnimationListener sets the view GONE and puts
     * alpha back to 1, so a later show displays it opaque.
     */
    fun fadeOutView(view: View) {
        val animation = view.animate().alpha(0f).setDuration(500).setListener(HideAfterAnimationListener(view))
        animation.start()
    }

    fun fadeOutAndHide(view: View) {
        view.isGone

        // An invisible view has nothing left to fade out.
        if (view.getVisibility() == View.INVISIBLE) {
            return
        }
        val fadeOut: ObjectAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f)
        fadeOut.setDuration(
            view.getResources()
                .getInteger(android.R.integer.config_shortAnimTime)
                .toLong()
        )
        fadeOut.setInterpolator(FastOutSlowInInterpolator())
        // ShowOrHideListener has goneOnEnd fixed at false, so the view ends INVISIBLE and keeps
        // its layout space, with alpha left at 0.
        fadeOut.addListener(ShowOrHideListener(view))
        fadeOut.start()
    }

    /**
     * An empty AnimatorListener for listening to all 4 callbacks
     */
    open class DefaultAnimatorListener : Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) {
            // default implementation left blank
        }

        override fun onAnimationStart(animation: Animator) {
            // default implementation left blank
        }

        /**
         * Cancel and repeat are final, so subclasses can react only to start and end.
         */
        final override fun onAnimationCancel(animation: Animator) {
            // default implementation left blank
        }

        final override fun onAnimationRepeat(animation: Animator) {
            // default implementation left blank
        }
    }
}
