package by.dorrinix.catalog.screen.new_shop.shop_reviews.filter.order.transparent

import android.view.View
import navigation.ActivityTransitions
import navigation.TransitionType

/**
 * A tap on the sheet's drag layout (case 5 of the merged ShopReviewClickListener): closes the
 * screen with its closing transition and no result.
 */
class SheetCloseClickListener(private val activity: ShopReviewOrderTransparentActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        ActivityTransitions.finishWithTransition(activity, TransitionType.CLOSE)
    }
}
