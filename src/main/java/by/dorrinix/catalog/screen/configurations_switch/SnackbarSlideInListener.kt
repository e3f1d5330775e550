/*
 * Slides the snackbar up into place once the layout is first measured. It starts the presenter's
 * attach logic only after that animation ends, so the first load or state display comes after the
 * slide.
 */
package by.dorrinix.catalog.screen.configurations_switch

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewTreeObserver
import app.animation.BaseAnimatorListener
import app.ui.FadeInAnimatorListener

class SnackbarSlideInListener(
    private val activity: ConfigurationsSwitchActivity
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Removing itself first makes the animation run on the first layout pass only.
        activity.dragLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)

        val snackbar = activity.snackbarContent
        // The snackbar starts one full height below its place, say 120 px, and moves to 0 over 400
        // ms.
        ObjectAnimator.ofFloat(
            snackbar,
            View.TRANSLATION_Y,
            snackbar.height.toFloat(),
            0f
        ).also { animator ->
            AnimatorSet().apply {
                playTogether(animator)
                duration = 400
                addListener(FadeInAnimatorListener(snackbar))
                addListener(SnackbarAnimationEndListener(activity))
                start()
            }
        }
    }

    class SnackbarAnimationEndListener(
        private val activity: ConfigurationsSwitchActivity
    ) : BaseAnimatorListener() {

        override fun onAnimationEnd(animation: Animator) {
            activity.presenter.initOnAttach()
        }
    }
}
