/*
 * On the first global layout, slides the activity's snackbar content up from its own height to its
 * resting place over 400 ms, with a fade-in listener attached.
 */
package by.dorrinix.catalog.screen.chart

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewTreeObserver
import app.ui.FadeInAnimatorListener

class SnackbarLayoutListener(private val activity: ChartActivity): ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Removed first so the animation runs only once; the start offset needs the height, known
        // only after layout.
        activity.dragLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        activity.snackbarContent.run {
            val translateAnim = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, height.toFloat(), 0F)
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(translateAnim)
            animatorSet.duration = 400
            animatorSet.addListener(FadeInAnimatorListener(this))
            animatorSet.start()
        }
    }
}
