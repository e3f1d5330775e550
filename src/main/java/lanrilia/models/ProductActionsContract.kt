package lanrilia.models

import android.widget.Button
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.super_price.controller.AllSuperPricesController
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder

/**
 * The filter row above the super-price products (its generated form is [LanriLiaFilterModel]):
 * the button shows whether a filter is applied, and a click opens the filter.
 */
abstract class ProductActionsContract : EpoxyModelWithHolder<ProductActionsContract.Holder>() {

    @EpoxyAttribute
    @JvmField
    var filterApplied = false

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    @JvmField
    var listener: AllSuperPricesController.AllSuperPricesListener? = null

    override fun getDefaultLayout(): Int = R.layout.super_price_filer_holder

    override fun bind(holder: Holder) {
        val currentListener = listener
        holder.filterButton.isActivated = filterApplied
        holder.filterButton.setOnClickListener { currentListener?.reloadWithFilter() }
    }

    class Holder : ViewHolderModel() {
        val filterButton by viewById<Button>(R.id.filter_button)
    }

    interface ProductActionsListener {
        fun reloadWithFilter()
    }
}
