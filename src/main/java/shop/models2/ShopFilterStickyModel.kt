/*
 * Epoxy model that shows a shop filter in a horizontal nested RecyclerView driven by its own
 * sticky controller. The holder creates the controller and wires its adapter once, when the view
 * is bound. Each model bind then sets the top padding and pushes the current filter and listener
 * into that controller.
 */
package shop.models2

import android.content.res.Resources
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.filter.ShopProductFilter
import by.dorrinix.catalog.screen.new_shop.shop_products.controller.ShopProductsStickyController
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyModelWithHolder
import ui.util.holderContext
import util.ViewUtils.roundToPx

abstract class ShopFilterStickyModel : EpoxyModelWithHolder<ShopFilterStickyModel.ShopFilterStickyHolder>() {

    lateinit var filter: ShopProductFilter

    @JvmField
    var verticalPadding = roundToPx(8f * Resources.getSystem().displayMetrics.density)

    @JvmField
    var listener: ShopProductsStickyController.StickyListener? = null

    override fun bind(holder: ShopFilterStickyHolder) {
        with(holder) {
            // Only the top padding is replaced; the left, right and bottom paddings keep their
            // current values.
            recycler.setPadding(
                recycler.paddingLeft,
                verticalPadding,
                recycler.paddingRight,
                recycler.paddingBottom
            )
            controller.setFilter(filter)
            controller.setListener(listener)
        }
    }

    override fun getDefaultLayout(): Int = R.layout.view_shop_filters_sticky

    class ShopFilterStickyHolder : ViewHolderModel() {

        val recycler by viewById<RecyclerView>(R.id.recycler_sticky)
        /**
         * Assigned in bindView, so bind depends on bindView having run first.
         */
        lateinit var controller: ShopProductsStickyController


        override fun bindView(itemView: View) {
            super.bindView(itemView)
            with(recycler) {
                // With no item animator, controller updates redraw without change animations.
                itemAnimator = null
                controller = ShopProductsStickyController(holderContext)
                adapter = controller.adapter
                layoutManager = LinearLayoutManager(holderContext, RecyclerView.HORIZONTAL, false)
            }
        }
    }

}
