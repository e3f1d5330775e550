package by.dorrinix.catalog.screen.pickup_point_desc

import android.view.View

/**
 * The close button of the pickup-point description: closes the screen. It stood as case 18 of the
 * merged ShopReviewClickListener.
 */
class PickupPointCloseClickListener(private val activity: PickupPointDescriptionActivity) :
    View.OnClickListener {

    override fun onClick(v: View) {
        activity.finish()
    }
}
