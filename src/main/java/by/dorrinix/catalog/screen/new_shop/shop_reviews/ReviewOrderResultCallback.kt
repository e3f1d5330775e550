package by.dorrinix.catalog.screen.new_shop.shop_reviews

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import by.dorrinix.catalog.core.backend.entity.product.Order
import ui.extensions.getParcelableExtraCompat

/**
 * The review order screen's result: the order chosen there goes to the reviews filter. It stood as
 * case 26 of the merged ScreenEventRouter.
 */
class ReviewOrderResultCallback(
    private val fragment: ShopReviewsFragment,
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            val order = if (data != null) getParcelableExtraCompat(data, "chosen_order", Order::class.java) else null
            if (order != null) {
                fragment.presenter.shopReviewFilter.setOrder(order)
            }
        }
    }
}
