/*
 * A one-shot layout listener that slides snackbarContent up from below by its own height to its
 * resting position over 400 ms, with FadeInAnimatorListener attached.
 */
package by.dorrinix.catalog.screen.offer_short

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewTreeObserver
import app.ui.FadeInAnimatorListener

class SnackbarSlideInListener(
        val activity: OfferShortActivity
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Removed first so that later layout passes do not replay the animation.
        activity.dragLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)

        val snackbarContent = activity.snackbarContent
        // Starts the view offset by its own height; for example, a 300 px view starts 300 px down
        // and ends at 0.
        val yAnimation = ObjectAnimator.ofFloat(snackbarContent, View.TRANSLATION_Y, snackbarContent.height.toFloat(), 0f)

        AnimatorSet().apply {
            playTogether(yAnimation)

            duration = 400
            addListener(FadeInAnimatorListener(snackbarContent))
            start()
        }
    }
}
