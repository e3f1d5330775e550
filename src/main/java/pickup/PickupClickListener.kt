/*
 * Handles clicks on the pickup point description view according to kind. Kind 0 animates the view
 * out, and kind 1 reports the pickup point only when it is non-null. Any other kind reports
 * selection even when the point is null.
 */
package pickup

import android.view.View
import by.dorrinix.catalog.ui.view.pickup_point.PickupPointDescriptionView

class PickupClickListener(private val view: PickupPointDescriptionView,
                          private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 ->  {
                view.animateOut()
            }
            1 -> {
                view.pickupPoint?.let { view.listener?.onPickupPointClick(it) }
            }
            else -> {
                view.listener?.onPickupPointSelected(view.pickupPoint)
            }
        }
    }
}
