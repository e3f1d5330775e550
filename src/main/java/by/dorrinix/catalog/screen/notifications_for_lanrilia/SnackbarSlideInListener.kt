/*
 * Slides the prompt content up from below once the first layout pass has given it a height. A
 * fade-in listener runs alongside the slide.
 */
package by.dorrinix.catalog.screen.notifications_for_lanrilia

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewTreeObserver
import app.ui.FadeInAnimatorListener

class SnackbarSlideInListener(
    private val activity: NotificationsForLanriLiaActivity
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Removed at once, so later layout passes do not replay the animation.
        activity.dragLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val rulesWrapper = activity.snackbarContent
        // The slide starts one full height below the resting place and ends at 0. For example, a
        // 300px-tall view starts 300px down and rises over 400 ms.
        ObjectAnimator.ofFloat(rulesWrapper, View.TRANSLATION_Y, rulesWrapper.height.toFloat(), 0f)
            .let {
                AnimatorSet().apply {
                    playTogether(it)
                    duration = 400L
                    addListener(FadeInAnimatorListener(rulesWrapper))
                    start()
                }
            }
    }
}
