/*
 * Slides the coordinator layout up into place after the first layout pass has given it a height,
 * with a single 400 ms translation and a fade-in listener.
 */
package by.dorrinix.catalog.screen.tellenix.product_info

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewTreeObserver
import app.ui.FadeInAnimatorListener

class SnackbarSlideInListener(private val activity: TellenixProductInfoActivity) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Unregisters at once, so later layout passes do not restart the slide.
        activity.dragLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)

        val target = activity.coordinatorLayout
        // Starts one full height below rest: a height of 600 animates translationY from 600 to 0.
        val slideUp = ObjectAnimator.ofFloat(
            target,
            View.TRANSLATION_Y,
            target.height.toFloat(),
            0f
        )

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(slideUp)
        animatorSet.duration = 400
        animatorSet.addListener(FadeInAnimatorListener(target))
        animatorSet.start()
    }
}
