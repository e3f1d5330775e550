package by.dorrinix.catalog.screen.login_for_super_price

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import app.ui.FadeInAnimatorListener

/**
 * A listener that will be called when the layout is measured to animate the slide-in of the
 * snackbar
 */
class SnackbarSlideInListener(private val activity: LoginForLanriLiaActivity) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val dragLayout: View = activity.dragLayout
        // The layout has been measured once, so this listener is no longer needed
        dragLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val content: ViewGroup = activity.snackbarContent
        // After this point we have definitely calculated the height of the snackbar
        val snackbarObjectAnimator =
            ObjectAnimator.ofFloat(content, View.TRANSLATION_Y, content.height.toFloat(), 0f)
        // The snackbar starts one full height below its resting place and rises to 0 over 400 ms
        // while fading in. For example, a 120 px snackbar begins 120 px lower.
        AnimatorSet().apply {
            playTogether(snackbarObjectAnimator)
            duration = 400
            addListener(FadeInAnimatorListener(content))
            start()
        }
    }
}
