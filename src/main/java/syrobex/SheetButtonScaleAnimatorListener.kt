/*
 * Once an animation ends, enlarges viewSheetButton by 20% and moves it 80 dp left and 80 dp up,
 * converted to pixels with the system display density.
 */
package syrobex

import android.animation.Animator
import android.content.res.Resources
import app.animation.BaseAnimatorListener
import util.ViewUtils
import by.dorrinix.catalog.ui.view.syrobex.SyroBexView

internal class SheetButtonScaleAnimatorListener(private val sheetView: SyroBexView) : BaseAnimatorListener() {

    override fun onAnimationEnd(animation: Animator) {
        sheetView.viewSheetButton.scaleX = 1.2f
        sheetView.viewSheetButton.scaleY = 1.2f
        // Example: at density 2.0, 80 × 2 = 160, so both axes get -160 px.
        sheetView.viewSheetButton.translationX = -ViewUtils.roundToInt(Resources.getSystem().displayMetrics.density * 80f).toFloat()
        sheetView.viewSheetButton.translationY = -ViewUtils.roundToInt(80f * Resources.getSystem().displayMetrics.density).toFloat()
    }
}
