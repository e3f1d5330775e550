/*
 * Once an animation ends, passes the stored index to the description view's listener; start,
 * repeat and cancel are ignored. Nothing is sent when the listener is null.
 */
package pickup

import android.animation.Animator
import by.dorrinix.catalog.ui.view.pickup_point.PickupPointDescriptionView

class PickupAnimatorListener(private val view: PickupPointDescriptionView, private val index: Int) :
    Animator.AnimatorListener {
    override fun onAnimationEnd(animator: Animator) {
        view.listener?.onHeightMeasured(index)
    }

    override fun onAnimationRepeat(animator: Animator) = Unit

    override fun onAnimationCancel(animator: Animator) = Unit

    override fun onAnimationStart(animator: Animator) = Unit
}
