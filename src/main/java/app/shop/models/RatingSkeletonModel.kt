/*
 * Epoxy placeholder row with no attributes that shows the view_shop_rating_skeleton layout.
 */
package app.shop.models

import android.view.View
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.facebook.shimmer.ShimmerFrameLayout
import shimmer.start

@EpoxyModelClass
abstract class RatingSkeletonModel : EpoxyModelWithHolder<RatingSkeletonModel.RatingSkeletonHolder>() {

    override fun getDefaultLayout(): Int = R.layout.view_shop_rating_skeleton

    class RatingSkeletonHolder : ViewHolderModel() {

        val shimmerContainer by viewById<ShimmerFrameLayout>(R.id.shimmer_container)

        override fun bindView(itemView: View) {
            super.bindView(itemView)

            // The shimmer starts in bindView when the holder's view is set up, not in bind, so it
            // starts once per view rather than on every rebind.
            shimmerContainer.start()
        }
    }
}
