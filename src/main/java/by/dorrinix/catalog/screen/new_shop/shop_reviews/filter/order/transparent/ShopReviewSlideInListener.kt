/*
 * Slides the order sheet's content up into place once, on the first layout of
 * ShopReviewOrderTransparentActivity, and fades it in at the same time.
 */
package by.dorrinix.catalog.screen.new_shop.shop_reviews.filter.order.transparent

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewTreeObserver
import app.ui.FadeInAnimatorListener

class ShopReviewSlideInListener(
    private val activity: ShopReviewOrderTransparentActivity,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // The listener removes itself first so later layout passes do not restart the animation.
        activity.dragLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val snackbarContent = activity.snackbarContent

        // The start offset equals the content's own height, so it begins just below its resting
        // spot. For example, a 600 px tall content goes from translationY 600 to 0 over 400 ms.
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
