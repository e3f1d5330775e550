/*
 * Slides the snackbar content up into place once, after layout: the listener removes itself, then
 * animates the content from one full height below its resting position to zero over 400 ms, with a
 * FadeInAnimatorListener attached. The height is read here because it is known only after layout.
 */
package by.dorrinix.catalog.screen.raldavia_product_info

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewTreeObserver
import app.ui.FadeInAnimatorListener

class SnackbarSlideInListener(private val activity: RaldaviaProductInfoActivity) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        activity.run {
            dragLayout.viewTreeObserver.removeOnGlobalLayoutListener(this@SnackbarSlideInListener)

            val anim = ObjectAnimator.ofFloat(snackbarContent, View.TRANSLATION_Y, snackbarContent.height.toFloat(), 0f)

            AnimatorSet().apply {
                playTogether(anim)
                duration = 400
                addListener(FadeInAnimatorListener(snackbarContent))
                start()
            }
        }
    }
}
