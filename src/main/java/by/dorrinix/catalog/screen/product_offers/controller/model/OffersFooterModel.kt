/*
 * Epoxy model for the offers footer view. On bind it replaces only the item view's top padding
 * with paddingTop and keeps the other three sides from the layout.
 */
package by.dorrinix.catalog.screen.product_offers.controller.model

import android.content.res.Resources
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyModelWithHolder
import kotlin.math.roundToInt

abstract class OffersFooterModel : EpoxyModelWithHolder<OffersFooterModel.OffersFooterHolder>() {

    /**
     * The default is 16 dp converted with the system display density; for example, density 2.5
     * gives 40 px.
     */
    @JvmField var paddingTop = (16f * Resources.getSystem().displayMetrics.density).roundToInt()

    override fun getDefaultLayout(): Int = R.layout.view_offers_footer

    override fun bind(holder: OffersFooterHolder) {
        holder.itemView.setPadding(
            holder.itemView.paddingLeft,
            paddingTop,
            holder.itemView.paddingRight,
            holder.itemView.paddingBottom
        )
    }

    class OffersFooterHolder : ViewHolderModel()
}
