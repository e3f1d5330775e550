package by.dorrinix.catalog.screen.product_offers.controller.model

import android.view.View

/**
 * The "show more offers" button's click (the last case of the merged ShopReviewClickListener):
 * asks the listener for the hidden offers.
 */
class ShowMoreClickListener(private val listener: ShowMoreOffersModel.ShowMoreListener) : View.OnClickListener {

    override fun onClick(v: View?) {
        listener.onShowMoreClick()
    }
}
