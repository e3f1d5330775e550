/*
 * Epoxy model that only inflates fill_bottom_view. It has no attributes, and its holder binds no
 * views.
 */
package by.dorrinix.payment.feature.choose_payment.controller.model

import by.dorrinix.catalog.R
import by.dorrinix.ui.base.KotlinEpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class FillBottomModel : EpoxyModelWithHolder<FillBottomModel.FillHeaderHolder>() {

    override fun getDefaultLayout(): Int {
        return R.layout.fill_bottom_view
    }

    class FillHeaderHolder : KotlinEpoxyHolder()
}
