package lanrilia.models

import android.view.View
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.super_price.LanriLiaGroup
import by.dorrinix.catalog.screen.super_price.controller.AllSuperPricesController
import by.dorrinix.catalog.screen.super_price.controller.SuperPricesGroupsController
import by.dorrinix.catalog.ui.view.recyclerview.AutofitRecyclerView
import by.dorrinix.catalog.ui.view.recyclerview.SpacesItemDecoration
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder

/**
 * The grid of super-price groups above the products (its generated form is [LanriLiaGroupsModel]),
 * built like the groups row of super_price/holder: each group opens its products.
 */
abstract class ConfirmRulesBase : EpoxyModelWithHolder<ConfirmRulesBase.Holder>() {

    @EpoxyAttribute
    @JvmField
    var groups: List<LanriLiaGroup>? = null

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    @JvmField
    var listener: AllSuperPricesController.AllSuperPricesListener? = null

    override fun getDefaultLayout(): Int = R.layout.super_prices_groups_holder

    override fun bind(holder: Holder) {
        // Without a listener the groups could not be opened, so nothing is shown.
        val currentListener = listener ?: return
        holder.controller.initGroups(groups.orEmpty().toMutableList(), currentListener)
    }

    class Holder : ViewHolderModel() {
        val list by viewById<AutofitRecyclerView>(R.id.super_price_groups_list)
        val controller = SuperPricesGroupsController()

        override fun bindView(itemView: View) {
            super.bindView(itemView)
            list.adapter = controller.adapter
            val spacing = itemView.resources.getDimensionPixelSize(R.dimen.super_price_holder_extra_spacing)
            list.addItemDecoration(SpacesItemDecoration(spacing))
        }
    }
}
