/*
 * Draws a divider row whose vertical spacing is set per model; bind zeroes the start and end
 * margins and writes marginTop and marginBottom into the item's RecyclerView layout params.
 */
package by.dorrinix.payment.feature.payment.controller.model

import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class DividerModel : EpoxyModelWithHolder<DividerModel.DividerHolder>() {

    /**
     * Written directly to topMargin, so the value is in pixels.
     */
    var marginTop: Int = 0

    var marginBottom: Int = 0

    override fun bind(holder: DividerHolder) {
        val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
        params.marginStart = 0
        params.marginEnd = 0
        params.topMargin = marginTop
        params.bottomMargin = marginBottom
    }

    class DividerHolder : ViewHolderModel()

    override fun getDefaultLayout(): Int = R.layout.divider_view
}
