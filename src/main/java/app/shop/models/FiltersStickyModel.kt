/*
 * Epoxy row that holds a horizontal nested RecyclerView driven by its own
 * ShopFiltersStickyController. The holder builds that controller once in bindView, when the view
 * is set up. bind later only pushes the current filter and order listener into it, so bindView
 * must have run before bind.
 */
package app.shop.models

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.filter.ShopReviewFilter
import by.dorrinix.catalog.screen.new_shop.shop_reviews.controller.ShopFiltersStickyController
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import by.dorrinix.payment.feature.base.context

@EpoxyModelClass
abstract class FiltersStickyModel : EpoxyModelWithHolder<FiltersStickyModel.FiltersStickyHolder>() {

    @EpoxyAttribute
    @JvmField
    var controller: ShopFiltersStickyController.OrderListener? = null

    /**
     * This is lateinit, so bind throws if the model was built without a filter.
     */
    @EpoxyAttribute
    @set:JvmSynthetic
    lateinit var filter: ShopReviewFilter

    class FiltersStickyHolder : ViewHolderModel() {

        val recyclerSticky by viewById<RecyclerView>(R.id.recycler_sticky)

        lateinit var controller: ShopFiltersStickyController

        override fun bindView(itemView: View) {
            super.bindView(itemView)

            recyclerSticky.apply {
                // With no item animator, changes to the chips are applied without animation.
                itemAnimator = null
                controller = ShopFiltersStickyController(this@FiltersStickyHolder.context)
                adapter = controller.adapter
                layoutManager = LinearLayoutManager(this@FiltersStickyHolder.context, LinearLayoutManager.HORIZONTAL, false)
            }
        }
    }

    override fun bind(holder: FiltersStickyHolder) {
        val currentFilter = filter
        val listener = controller

        holder.controller.setFilter(currentFilter)
        holder.controller.setListener(listener)
    }

    override fun getDefaultLayout(): Int = R.layout.view_shop_filters_sticky
}
