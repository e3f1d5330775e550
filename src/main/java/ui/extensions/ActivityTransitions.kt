/*
 * Finishes an activity with the fade_in/fade_out transition pair after first running a caller's
 * action. When a snackbarContent view is present, the finish waits until a 200 ms slide of that
 * view has ended. finishWithFadeAnimation is the entry point that passes the no-op TransitionType
 * as the action.
 */
package ui.extensions

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.view.View
import app.animation.BaseAnimatorListener
import by.dorrinix.catalog.R
import app.ui.FadeOutAnimatorListener

// Slides the snackbar content out (if shown) before finishing the activity with a fade.
fun finishWithAnimation(activity: Activity, transitionType: () -> Unit) {
    // This is null when the current layout has no snackbarContent view, and then the activity
    // finishes at once through the else branch.
    val snackbarView = activity.findViewById<View>(R.id.snackbarContent)
    if (snackbarView != null) {
        // Moves the view down by its own height, read at this moment. A view that has not been
        // laid out yet has height 0, so it stays in place, but the 200 ms delay still applies.
        val animator = ObjectAnimator.ofFloat(
            snackbarView,
            View.TRANSLATION_Y,
            0.0f,
            snackbarView.height.toFloat()
        )
        val animation = AnimatorSet().apply {
            playTogether(animator)
            duration = 200L
        }
        animation.addListener(FadeOutAnimatorListener(snackbarView))
        animation.addListener(object : BaseAnimatorListener() {
            override fun onAnimationEnd(animator: Animator) {
                // This runs only once the slide has ended. Both branches keep the same order:
                // action, then finish, then overridePendingTransition, which must follow finish so
                // that it replaces the default exit transition.
                transitionType()
                activity.finish()
                activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            }
        })
        animation.start()
    } else {
        transitionType()
        activity.finish()
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }
}

fun finishWithFadeAnimation(activity: Activity) {
    finishWithAnimation(activity, TransitionType)
}
