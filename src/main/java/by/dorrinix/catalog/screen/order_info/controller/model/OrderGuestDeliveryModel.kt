/*
 * Epoxy model that only inflates the static guest delivery layout; it has no attributes, and its
 * holder binds no views.
 */
package by.dorrinix.catalog.screen.order_info.controller.model

import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class OrderGuestDeliveryModel : EpoxyModelWithHolder<OrderGuestDeliveryModel.OrderGuestDeliveryHolder>() {

    override fun getDefaultLayout(): Int {
        return by.dorrinix.catalog.R.layout.order_guest_delivery_view
    }

    class OrderGuestDeliveryHolder : ViewHolderModel()
}
