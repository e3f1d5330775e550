/*
 * Shrinks the extra payment block linearly from initialHeight to zero and hides it on the last
 * frame. For example, 300 px at interpolatedTime 0.25 becomes 225; at 1 the block goes gone and
 * keeps its last height.
 */
package syrivia

import android.view.animation.Animation
import android.view.animation.Transformation
import ui.util.gone

class CollapseAnimation(
        private val initialHeight: Int,
        private val holder: TellenixCreditCardPaymentModel.Holder
) : Animation() {
    override fun willChangeBounds(): Boolean = true

    public override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        if (interpolatedTime == 1f) {
            holder.addCardLayout.gone()
        } else {
            holder.addCardLayout.layoutParams?.height = initialHeight - (initialHeight * interpolatedTime).toInt()
            holder.addCardLayout.requestLayout()
        }
    }
}
