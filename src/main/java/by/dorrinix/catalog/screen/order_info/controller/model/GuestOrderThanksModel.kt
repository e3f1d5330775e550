/*
 * An Epoxy model that inflates a fixed layout and has no attributes or bind logic. Its holder
 * declares no views, so nothing in the layout is set from data.
 */
package by.dorrinix.catalog.screen.order_info.controller.model

import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass
abstract class GuestOrderThanksModel : EpoxyModelWithHolder<GuestOrderThanksModel.GuestOrderThanksHolder>() {

    public final override fun getDefaultLayout() = R.layout.guest_order_thanks_letter_view

    class GuestOrderThanksHolder : ViewHolderModel()
}
