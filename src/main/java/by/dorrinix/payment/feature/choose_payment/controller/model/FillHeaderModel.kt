/*
 * Epoxy model that only inflates fill_header_view. It has no attributes, and its holder binds no
 * views.
 */
package by.dorrinix.payment.feature.choose_payment.controller.model

import by.dorrinix.catalog.R
import by.dorrinix.ui.base.KotlinEpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class FillHeaderModel : EpoxyModelWithHolder<FillHeaderModel.FillHeaderHolder>() {

    override fun getDefaultLayout(): Int {
        return R.layout.fill_header_view
    }

    class FillHeaderHolder : KotlinEpoxyHolder()
}
