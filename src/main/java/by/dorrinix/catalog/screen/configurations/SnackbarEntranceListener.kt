/*
 * Runs once, after the first layout of the drag layout. It slides snackbarContent up into place
 * while fading it in, and when that animation ends it tells the presenter to load the
 * configurations. Loading therefore begins only after the entrance finishes.
 */
package by.dorrinix.catalog.screen.configurations

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewTreeObserver
import app.animation.BaseAnimatorListener
import app.ui.FadeInAnimatorListener

internal class SnackbarEntranceListener(private val activity: ConfigurationsActivity) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // The listener removes itself first, so later layout passes do not start the animation
        // again.
        activity.dragLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)

        // Slides the content up from below its own height, then starts loading
        val snackbarContent = activity.snackbarContent
        // translationY goes from the view's height to 0. For example, a height of 600 px starts
        // the view 600 px below its resting place.
        val animator = ObjectAnimator.ofFloat(snackbarContent, View.TRANSLATION_Y, snackbarContent.height.toFloat(), 0f)
        AnimatorSet().apply {
            playTogether(animator)
            // The duration is given in milliseconds and applies to the whole set.
            duration = 400
            addListener(FadeInAnimatorListener(snackbarContent))
            addListener(EntranceAnimationListener(activity))
            start()
        }
    }

    /**
     * This is the step that triggers the first load of the screen's data.
     */
    private class EntranceAnimationListener(private val activity: ConfigurationsActivity) : BaseAnimatorListener() {

        override fun onAnimationEnd(animation: Animator) {
            activity.presenter.loadConfigurations()
        }
    }
}
