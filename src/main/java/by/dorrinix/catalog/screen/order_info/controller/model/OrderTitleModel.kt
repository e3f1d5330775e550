/*
 * Epoxy model that shows a single title taken from the string resource id in titleResId.
 */
package by.dorrinix.catalog.screen.order_info.controller.model

import android.widget.TextView
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class OrderTitleModel : EpoxyModelWithHolder<OrderTitleModel.OrderTitleHolder>() {

    @EpoxyAttribute
    @JvmField var titleResId: Int = 0

    override fun getDefaultLayout() = by.dorrinix.catalog.R.layout.order_title_view

    override fun bind(holder: OrderTitleHolder) {
        // The default 0, or any other non-positive id, skips setText, so a recycled view keeps the
        // title from whatever model it showed before.
        if (titleResId > 0) {
            holder.titleView.setText(titleResId)
        }
    }

    class OrderTitleHolder : ViewHolderModel() {

        internal val titleView by bind<TextView>(by.dorrinix.catalog.R.id.title)
    }
}
