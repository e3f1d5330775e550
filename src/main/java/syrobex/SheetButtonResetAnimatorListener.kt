/*
 * Once an animation ends, returns viewSheetButton to zero translation and unit scale, undoing what
 * SheetButtonScaleAnimatorListener sets.
 */
package syrobex

import android.animation.Animator
import app.animation.BaseAnimatorListener
import by.dorrinix.catalog.ui.view.syrobex.SyroBexView

internal class SheetButtonResetAnimatorListener(private val sheetView: SyroBexView) : BaseAnimatorListener() {

    override fun onAnimationEnd(animation: Animator) {
        sheetView.viewSheetButton.translationX = 0f
        sheetView.viewSheetButton.translationY = 0f
        sheetView.viewSheetButton.scaleX = 1f
        sheetView.viewSheetButton.scaleY = 1f
    }

}
