/*
 * Slides the notification sheet up from one content height below its resting place on the first
 * layout of RequestNotificationActivity, and fades it in.
 */
package by.dorrinix.catalog.screen.notification

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewTreeObserver
import app.ui.FadeInAnimatorListener

class NotificationSlideInListener(
    private val activity: RequestNotificationActivity,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // The listener unregisters itself immediately, so the 400 ms animation runs only once.
        activity.dragLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val snackbarContent = activity.snackbarContent

        // The height is read here because it is only measured after layout. For example, a 500 px
        // tall content starts at translationY 500 and ends at 0.
        val animatorContent = ObjectAnimator.ofFloat(
            snackbarContent,
            View.TRANSLATION_Y,
            snackbarContent.height.toFloat(),
            0f
        )

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animatorContent)
        animatorSet.duration = 400
        animatorSet.addListener(FadeInAnimatorListener(snackbarContent))
        animatorSet.start()
    }
}
