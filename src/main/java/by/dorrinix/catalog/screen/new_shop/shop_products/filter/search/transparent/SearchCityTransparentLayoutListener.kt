/*
 * Runs the same entrance animation as the range filter's listener, but watches the parent layout's
 * observer and has no keyboard step. On the first layout pass it slides the snackbar content up by
 * its own height over 400 ms, with a fade-in listener attached.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter.search.transparent

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewTreeObserver
import app.ui.FadeInAnimatorListener

// Slides the snackbar content up from below once the layout is measured.
class SearchCityTransparentLayoutListener(private val activity: ShopSearchCityTransparentActivity) :
    ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Removed first so that only the first layout pass animates.
        activity.parentLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val snackbarContent = activity.snackbarContent
        val anim = ObjectAnimator.ofFloat(snackbarContent, View.TRANSLATION_Y, snackbarContent.height.toFloat(), 0f)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(anim)
        animatorSet.duration = 400L
        animatorSet.addListener(FadeInAnimatorListener(snackbarContent))
        animatorSet.start()
    }

}
