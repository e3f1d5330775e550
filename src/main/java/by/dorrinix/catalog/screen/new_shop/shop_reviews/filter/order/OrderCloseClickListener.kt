package by.dorrinix.catalog.screen.new_shop.shop_reviews.filter.order

import android.view.View

/**
 * The close button of the review order page (case 4 of the merged ShopReviewClickListener): goes
 * back to the filter, the way a picked order does.
 */
class OrderCloseClickListener(private val fragment: ShopReviewOrderFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.showFilter()
    }
}
