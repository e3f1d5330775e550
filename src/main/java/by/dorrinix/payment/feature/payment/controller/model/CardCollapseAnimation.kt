/*
 * Collapses the CVV layout of a card holder by rewriting its layout height on each frame, then
 * hides it on the final frame.
 */
package by.dorrinix.payment.feature.payment.controller.model

import android.view.animation.Animation
import android.view.animation.Transformation
import by.dorrinix.payment.feature.payment.controller.model.CreditCardViewModel.CreditCardHolder
import ui.util.gone

class CardCollapseAnimation(
    private val startHeight: Int,
    private val holder: CreditCardHolder
) : Animation() {

    override fun willChangeBounds(): Boolean = true

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        // At exactly 1f the view is hidden rather than left at height 0.
        if (interpolatedTime == 1f) {
            holder.cvvLayout.gone()
        } else {
            // Linear shrink: with startHeight 200 and interpolatedTime 0.25, the height becomes
            // 200 - 50 = 150.
            holder.cvvLayout.layoutParams?.height = startHeight - (startHeight * interpolatedTime).toInt()
            holder.cvvLayout.requestLayout()
        }
    }
}
