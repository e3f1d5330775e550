/*
 * Binds a filter row for a from–to range. The title is shown above a description that is formatted
 * by formatRange and wrapped in the mask_price_byn string. The description is hidden only when
 * both ends are empty. Tapping the row calls the optional listener.
 */
package app.shop.filter

import android.widget.TextView

import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

import ui.util.gone
import ui.util.show

import by.dorrinix.payment.feature.base.context
import app.util.formatRange

@EpoxyModelClass(layout = R.layout.view_shop_filter_object)
abstract class ShopFilterRangeFloatModel : EpoxyModelWithHolder<ShopFilterRangeFloatModel.ShopFilterRangeHolder>() {

    interface ShopFilterRangeClickListener {
        fun onClick()
    }

    @EpoxyAttribute
    var title: String = ""
    @EpoxyAttribute
    var from: String = ""
    @EpoxyAttribute
    var to: String = ""

    /**
     * DoNotHash keeps the listener out of Epoxy's change detection, so a new listener instance
     * alone does not mark the model as changed.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var listener: ShopFilterRangeClickListener? = null

    override fun bind(holder: ShopFilterRangeHolder) {
        val title = title
        val from = from
        val to = to
        val listener = listener

        holder.apply {
            itemView.setOnClickListener { listener?.onClick() }

            this.title.text = title

            // A single empty end still shows the description. How the missing end appears is left
            // to formatRange.
            if (from.isEmpty() && to.isEmpty()) {
                gone(description)
            } else {
                show(description)
                description.text = context.getString(R.string.mask_price_byn, context.formatRange(from, to))
            }
        }
    }

    class ShopFilterRangeHolder : ViewHolderModel() {
        val title: TextView by viewById(R.id.title)
        val description: TextView by viewById(R.id.description)
    }
}
