/*
 * Slides the offer screen's snackbar container up into place once, after a layout pass has given
 * it a height.
 */
package by.dorrinix.catalog.screen.offer

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewTreeObserver
import app.ui.FadeInAnimatorListener

class SnackbarLayoutListener(private val activity: OfferActivity) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val observer = activity.dragLayout.viewTreeObserver
        // Removing the listener first stops later layout passes from restarting the animation.
        observer.removeOnGlobalLayoutListener(this)
        val bar = activity.snackbarContainer
        // The bar starts one full height below its resting place; for example, a 120 px bar moves
        // from 120 to 0 over 400 ms.
        val slide =
            ObjectAnimator.ofFloat(bar, View.TRANSLATION_Y, bar.height.toFloat(), 0F)
        AnimatorSet().apply {
            playTogether(slide)
            duration = 400
            addListener(FadeInAnimatorListener(bar))
        }.start()
    }
}
