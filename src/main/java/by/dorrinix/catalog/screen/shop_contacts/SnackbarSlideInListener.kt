/*
 * A one-shot global layout listener that slides the activity's snackbar container up from its own
 * height to its resting place over 400 ms, with a FadeInAnimatorListener attached.
 */
package by.dorrinix.catalog.screen.shop_contacts

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewTreeObserver
import app.ui.FadeInAnimatorListener

class SnackbarSlideInListener(private val activity: ShopContactsActivity) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Unregisters itself first, so the animation runs only on the first layout pass, when the
        // container's height is known.
        this.activity.dragLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val snackbarContent = this.activity.snackbarContent
        val animator = ObjectAnimator.ofFloat(
            snackbarContent,
            View.TRANSLATION_Y,
            *floatArrayOf(snackbarContent.getHeight().toFloat(), 0.0f)
        )
        val set = AnimatorSet()
        set.playTogether(animator)
        set.setDuration(400)
        set.addListener(FadeInAnimatorListener(snackbarContent))
        set.start()
    }

}
