/*
 * On each animation frame, reports to the view's listener how far the animated Float has moved
 * from startY: with startY 500 and value 320.7, it reports 500 - 320 = 180. Both kind branches do
 * the same.
 */
package pickup

import android.animation.ValueAnimator
import by.dorrinix.catalog.ui.view.pickup_point.PickupPointDescriptionView

class PickupAnimationUpdater(
    private val startY: Int,
    private val view: PickupPointDescriptionView, private val kind: Int) :
        ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (kind) {
            0 ->  {
                view.listener?.onSlideProgress(startY - (valueAnimator.animatedValue as Float).toInt())
            }
            else -> {
                view.listener?.onSlideProgress(startY - (valueAnimator.animatedValue as Float).toInt())
            }
        }
    }
}
