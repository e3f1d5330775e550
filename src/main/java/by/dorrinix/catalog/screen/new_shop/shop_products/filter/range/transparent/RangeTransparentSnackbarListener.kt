/*
 * Animates the range filter's snackbar in on the first global layout callback, once its height has
 * been measured. When the slide ends, it shows the keyboard for the activity's "from" field.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter.range.transparent

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewTreeObserver
import app.ui.AnimationUtils.DefaultAnimatorListener
import app.ui.FadeInAnimatorListener
import ui.extensions.showKeyboard

// Slides the snackbar content up from below once the layout is measured, then focuses the "from" input.
class RangeTransparentSnackbarListener(private val activity: ShopProductFilterRangeTransparentActivity) :
    ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Removed first so that only the first layout pass starts the animation; it has to be
        // removed from the drag layout's observer, the one it was added to.
        activity.dragLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val snackbarContent = activity.snackbarContent
        // The content starts one full height below its final place and slides up to 0. For
        // example, content 300 px tall goes from translationY 300 to 0.
        val anim = ObjectAnimator.ofFloat(snackbarContent, View.TRANSLATION_Y, snackbarContent.height.toFloat(), 0f)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(anim)
        animatorSet.duration = 400L
        animatorSet.addListener(FadeInAnimatorListener(snackbarContent))
        animatorSet.addListener(object : DefaultAnimatorListener() {
            override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                showKeyboard(activity.from, activity)
            }
        })
        animatorSet.start()
    }

}
