/*
 * Grows the CVV layout of a card holder from zero toward targetHeight by rewriting its layout
 * height on each frame. It ends on WRAP_CONTENT, so the view keeps its natural size after the
 * animation.
 */
package by.dorrinix.payment.feature.payment.controller.model

import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import by.dorrinix.payment.feature.payment.controller.model.CreditCardViewModel.CreditCardHolder
import logging.Logger

class CardExpandAnimation(
    private val targetHeight: Int,
    private val holder: CreditCardHolder
) : Animation() {

    override fun willChangeBounds(): Boolean = true

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        // On the last frame WRAP_CONTENT replaces the measured target; on earlier frames,
        // targetHeight 300 at time 0.5 gives 150.
        val newHeight = if (interpolatedTime == 1f) {
            ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            (targetHeight * interpolatedTime).toInt()
        }

        Logger.log("Height = ${holder.cvvLayout.height}, new = $newHeight")

        // A computed 0 is written as 1, so the height set here is never zero.
        holder.cvvLayout.layoutParams?.height = if (newHeight != 0) newHeight else 1
        holder.cvvLayout.requestLayout()
    }
}
