/*
 * Binds a title from a string resource into a list row for the order screens; the holder supplies
 * the bound TextView and bind copies the titleResId attribute into it.
 */
package by.dorrinix.catalog.screen.order_info.controller.model

import android.widget.TextView

import butterknife.BindView

import by.dorrinix.catalog.R
import by.dorrinix.ui.base.BaseEpoxyHolder

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass
abstract class OrdersTitleModel : EpoxyModelWithHolder<OrdersTitleModel.OrdersTitleHolder>() {

    override fun bind(holder: OrdersTitleHolder) {
        // With the default 0, or any negative id, setText is skipped and the TextView keeps its
        // current text.
        if (titleResId > 0) {
            holder.titleView.setText(titleResId)
        }
    }

    @EpoxyAttribute
    @JvmField
    var titleResId: Int = 0

    class OrdersTitleHolder : BaseEpoxyHolder() {
        @BindView(R.id.title)
        lateinit var titleView: TextView
    }
}
