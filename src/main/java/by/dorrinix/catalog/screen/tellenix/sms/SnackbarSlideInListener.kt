/*
 * Once the layout has run, slides the snackbar content up from below into place over 400 ms and
 * attaches a fade-in listener.
 */
package by.dorrinix.catalog.screen.tellenix.sms

import app.ui.FadeInAnimatorListener

class SnackbarSlideInListener(
    private val activity: TellenixCardInfoSmsVerificationActivity
) : android.view.ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val dragLayout = activity.dragLayout
        // Removes itself first so that later layout passes do not play the slide again.
        dragLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val target = activity.snackbarContent
        val set = android.animation.AnimatorSet()
        // The start offset is the view's own height, which is known only once layout has run.
        val slideIn = android.animation.ObjectAnimator.ofFloat(target, android.view.View.TRANSLATION_Y, target.height.toFloat(), 0f)

        set.playTogether(slideIn)
        set.duration = 400L
        set.addListener(FadeInAnimatorListener(target))
        set.start()
    }
}
