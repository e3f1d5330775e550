/*
 * Grows the extra payment block linearly to finalHeight, then switches it to WRAP_CONTENT on the
 * last frame so that later content changes resize it. For example, 400 at 0.5 gives 200. A
 * computed 0, as at interpolatedTime 0, is raised to 1 px.
 */
package syrivia

import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation

class ExpandAnimation(
        private val finalHeight: Int,
        private val holder: TellenixCreditCardPaymentModel.Holder
) : Animation() {
    override fun willChangeBounds(): Boolean = true

    public override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        val newHeight = if (interpolatedTime == 1f) {
            ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            (finalHeight * interpolatedTime).toInt()
        }
        holder.addCardLayout.layoutParams?.height = if (newHeight != 0) newHeight else 1
        holder.addCardLayout.requestLayout()
    }
}
