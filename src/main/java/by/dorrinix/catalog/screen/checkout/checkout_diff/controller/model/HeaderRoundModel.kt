/*
 * Inflates the checkout_header_frame layout through Epoxy without any attributes or binding, so
 * every instance draws the same fixed header.
 */
package by.dorrinix.catalog.screen.checkout.checkout_diff.controller.model

import by.dorrinix.catalog.R
import by.dorrinix.ui.base.BaseEpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass(layout = R.layout.checkout_header_frame)
abstract class HeaderRoundModel : EpoxyModelWithHolder<HeaderRoundModel.HeaderRoundHolder>() {

  class HeaderRoundHolder : BaseEpoxyHolder()
}
