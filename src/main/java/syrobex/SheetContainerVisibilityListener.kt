/*
 * Makes the sheet's container background visible at an animation's start. It sets visible again at
 * the end, unlike SheetBackgroundAnimatorListener, which hides it.
 */
package syrobex

import android.animation.Animator
import android.view.View
import app.animation.BaseAnimatorListener
import by.dorrinix.catalog.ui.view.syrobex.SyroBexView

internal class SheetContainerVisibilityListener(private val sheetView: SyroBexView) : BaseAnimatorListener() {

    override fun onAnimationStart(animation: Animator) {
        sheetView.sheetContainerBackground.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        // Setting it again restores visibility if anything changed it during the animation.
        sheetView.sheetContainerBackground.visibility = View.VISIBLE
    }


}
