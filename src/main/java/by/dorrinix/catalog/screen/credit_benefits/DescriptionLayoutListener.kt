/*
 * Runs once, after the first layout, to slide the description's snackbar content into place.
 */
package by.dorrinix.catalog.screen.credit_benefits

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewTreeObserver
import app.ui.FadeInAnimatorListener

class DescriptionLayoutListener(
    private val activity: ActivityDescriptionCreditBenefits
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Unregisters first, so later layout passes don't restart the slide.
        activity.dragLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // Slide the snackbar content up from below its own height once it has been measured
        val view = activity.snackbarContent
        // For a view 300 px tall, translationY animates from 300 to 0 over 400 ms; a zero height
        // gives no movement.
        val distance = view.height.toFloat()
        ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, distance, 0f).apply animator@{
            AnimatorSet().apply {
                playTogether(this@animator)
                duration = 400
                addListener(FadeInAnimatorListener(view))
                start()
            }
        }
    }
}
