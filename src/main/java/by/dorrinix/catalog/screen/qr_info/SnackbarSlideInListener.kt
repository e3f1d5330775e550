/*
 * Slides the activity's snackbar content up into place over 400 ms, once, after the first global
 * layout pass.
 */
package by.dorrinix.catalog.screen.qr_info

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewTreeObserver
import app.ui.FadeInAnimatorListener

class SnackbarSlideInListener(private val activity: QrInfoActivity): ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        with(activity) {
            // Removed first so that later layout passes do not start the animation again.
            dragLayout.viewTreeObserver.removeOnGlobalLayoutListener(this@SnackbarSlideInListener)

            val view = snackbarContent

            // The start offset is the measured height, so a 120 px view moves from 120 down to 0
            // and begins fully below its resting place.
            val animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, view.height.toFloat(), 0f)
            val animatorSet = AnimatorSet().apply {
                playTogether(
                        animator
                )
                duration = 400L
                addListener(FadeInAnimatorListener(view))
            }
            animatorSet.start()
        }
    }

}
