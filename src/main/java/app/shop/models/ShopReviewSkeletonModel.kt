/*
 * Epoxy skeleton row that stands in for a shop review while data loads. It binds no data, and its
 * holder starts the shimmer effect on the container in the view_shop_review_skeleton layout.
 */
package app.shop.models

import android.view.View
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.facebook.shimmer.ShimmerFrameLayout
import shimmer.ShimmerHelper

@EpoxyModelClass
abstract class ShopReviewSkeletonModel :
    EpoxyModelWithHolder<ShopReviewSkeletonModel.ShopReviewSkeletonHolder>() {

    override fun getDefaultLayout(): Int = R.layout.view_shop_review_skeleton

    class ShopReviewSkeletonHolder : ViewHolderModel() {
        val shimmerContainer: ShimmerFrameLayout by viewById(R.id.shimmer_container)

        /**
         * The shimmer is started once when the holder binds to its item view, because the model
         * itself has no bind step.
         */
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            ShimmerHelper.start(shimmerContainer)
        }
    }
}
