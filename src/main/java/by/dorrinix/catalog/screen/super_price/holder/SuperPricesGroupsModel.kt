/*
 * Shows a list of super price groups inside one Epoxy row. The holder builds a controller when its
 * item view is bound and plugs that controller's adapter into an auto-fitting RecyclerView with
 * fixed spacing. Each bind of the model then passes its groups and listener to that controller.
 */
package by.dorrinix.catalog.screen.super_price.holder

import android.view.View

import butterknife.BindView

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.super_price.LanriLiaGroup
import by.dorrinix.catalog.screen.super_price.controller.SuperPricesGroupsController
import by.dorrinix.catalog.ui.view.recyclerview.AutofitRecyclerView
import by.dorrinix.catalog.ui.view.recyclerview.SpacesItemDecoration
import by.dorrinix.payment.feature.base.baseHolderContext
import by.dorrinix.ui.base.BaseEpoxyHolder

import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class SuperPricesGroupsModel : EpoxyModelWithHolder<SuperPricesGroupsModel.SuperPricesGroupsHolder>() {
    /**
     * Both lateinit properties must be set before the model is bound, or reading them in bind
     * throws.
     */
    lateinit var groups: List<LanriLiaGroup>
    lateinit var listener: LanriLiaGroupModel.Listener

    override fun bind(holder: SuperPricesGroupsHolder) {
        // Both properties are read even when the holder has no controller yet
        val groups = this.groups
        val listener = this.listener
        holder.controller?.initGroups(groups, listener)
    }

    class SuperPricesGroupsHolder : BaseEpoxyHolder() {
        @BindView(R.id.super_price_groups_list)
        lateinit var list: AutofitRecyclerView
        /**
         * Stays null until bindItemView runs, so bind passes data on only after the item view has
         * been bound.
         */
        var controller: SuperPricesGroupsController? = null

        /**
         * Creates a new controller and attaches its adapter, so later binds of this holder send
         * their groups into that one controller.
         */
        override fun bindItemView(itemView: View) {
            super.bindItemView(itemView)
            controller = SuperPricesGroupsController()
            list.adapter = controller?.adapter
            val spacing = baseHolderContext.resources.getDimensionPixelSize(R.dimen.super_price_holder_extra_spacing)
            list.addItemDecoration(SpacesItemDecoration(spacing))
        }
    }
}
