/*
 * Epoxy placeholder row shown in place of a section title while content loads. It has no
 * attributes and no bind override, so the only work it does is in its holder, which starts the
 * shimmer animation on the loaded layout.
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
abstract class SectionTitleSkeletonModel :
    EpoxyModelWithHolder<SectionTitleSkeletonModel.SectionTitleSkeletonHolder>() {

    override fun getDefaultLayout(): Int = R.layout.view_shop_section_title_skeleton

    class SectionTitleSkeletonHolder : ViewHolderModel() {
        val shimmerContainer: ShimmerFrameLayout by viewById(R.id.shimmer_container)

        /**
         * The shimmer starts when the holder is attached to its item view, not on each model bind.
         */
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            ShimmerHelper.start(shimmerContainer)
        }
    }
}
