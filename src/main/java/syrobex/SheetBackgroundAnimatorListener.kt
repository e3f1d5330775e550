/*
 * Shows the sheet's container background fully opaque when an animation starts. It hides it again
 * when the animation ends, and INVISIBLE keeps its layout space.
 */
package syrobex

import android.animation.Animator
import android.view.View
import app.animation.BaseAnimatorListener
import by.dorrinix.catalog.ui.view.syrobex.SyroBexView

internal class SheetBackgroundAnimatorListener(private val sheetView: SyroBexView) : BaseAnimatorListener() {

    override fun onAnimationStart(animation: Animator) {
        // Alpha is reset before showing, so an earlier fade cannot leave it transparent.
        sheetView.sheetContainerBackground.alpha = 1f
        sheetView.sheetContainerBackground.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        sheetView.sheetContainerBackground.visibility = View.INVISIBLE
    }

}
