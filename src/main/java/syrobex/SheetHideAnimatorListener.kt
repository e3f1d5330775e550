/*
 * Makes the sheet invisible, while keeping its layout space, once an animation ends; other
 * callbacks come from BaseAnimatorListener.
 */
package syrobex

import android.animation.Animator
import android.view.View
import app.animation.BaseAnimatorListener
import by.dorrinix.catalog.ui.view.syrobex.SyroBexView

// Hide listener
internal class SheetHideAnimatorListener(private val sheetView: SyroBexView) : BaseAnimatorListener() {


    override fun onAnimationEnd(animation: Animator) {

        sheetView.sheet.visibility = View.INVISIBLE
    }
}
