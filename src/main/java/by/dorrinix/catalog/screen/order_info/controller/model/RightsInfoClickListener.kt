package by.dorrinix.catalog.screen.order_info.controller.model

import android.view.View

/**
 * The consumer-rights button (case 14 of the merged ShopReviewClickListener): asks the listener to
 * show the rights information.
 */
class RightsInfoClickListener(private val listener: OrderRightsInformationModel.RightsInformationListener) :
    View.OnClickListener {

    override fun onClick(v: View) {
        listener.onRightsInfoClick()
    }
}
