/*
 * Epoxy footer model for the offers list. Each bind replaces only the item view's top padding with
 * topPadding and keeps the other three paddings. The holder adds no views of its own.
 */
package by.dorrinix.catalog.screen.product_offers.controller.model

import android.content.res.Resources
import by.dorrinix.catalog.ui.epoxy.BaseEpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import kotlin.math.roundToInt

abstract class OfferFooterModel : EpoxyModelWithHolder<OfferFooterModel.OfferFooterHolder>() {

    /**
     * Defaults to 16 dp times the system density, e.g. 32.0 at density 2, rounded to whole pixels.
     */
    var topPadding: Int = (Resources.getSystem().displayMetrics.density * 16.0f).roundToInt()

    /**
     * This runs on every bind, so a recycled view takes this model's padding and not the padding
     * from the model it last showed.
     */
    override fun bind(holder: OfferFooterHolder) {
        val topPadding = this.topPadding
        holder.itemView.setPadding(holder.itemView.paddingLeft, topPadding,
            holder.itemView.paddingRight, holder.itemView.paddingBottom)
    }

    class OfferFooterHolder : BaseEpoxyHolder()
}
