/*
 * Epoxy model for a filter-bar placeholder with no data and no bind logic; its holder only
 * prepares the shimmer container after the item view is bound.
 */
package shop.models2

import android.view.View
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.facebook.shimmer.ShimmerFrameLayout
import shimmer.ShimmerHelper

abstract class ShopFilterSkeletonModel : EpoxyModelWithHolder<ShopFilterSkeletonModel.ShopFilterSkeletonHolder>() {

    override fun getDefaultLayout(): Int = R.layout.view_shop_filter_skeleton

    class ShopFilterSkeletonHolder : ViewHolderModel() {

        private val shimmerContainer by viewById<ShimmerFrameLayout>(R.id.shimmer_container)

        override fun bindView(itemView: View) {
            super.bindView(itemView)
            ShimmerHelper.prepare(shimmerContainer)
        }
    }

}
