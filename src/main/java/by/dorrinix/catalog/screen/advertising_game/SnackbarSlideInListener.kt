/*
 * Slides the success screen's snackbarContent up into place once layout has measured it.
 * translationY animates from the view's height to 0 over 400 ms, so a 120 px view starts 120 px
 * low. A FadeInAnimatorListener is attached to the animation.
 */
package by.dorrinix.catalog.screen.advertising_game

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewTreeObserver
import app.ui.FadeInAnimatorListener

internal class SnackbarSlideInListener(private val activity: SuccessAdvertisingActivity) : ViewTreeObserver.OnGlobalLayoutListener {
  override fun onGlobalLayout() {
    val dragLayout = activity.dragLayout
    // The listener removes itself first, so later layout passes do not restart the slide.
    dragLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
    val target = activity.snackbarContent

    val animatorY = ObjectAnimator.ofFloat(
        target, View.TRANSLATION_Y, target.height.toFloat(), 0f
    )
    AnimatorSet().apply {
      playTogether(animatorY)
      duration = 400L
      addListener(FadeInAnimatorListener(target))
      start()
    }
  }
}
