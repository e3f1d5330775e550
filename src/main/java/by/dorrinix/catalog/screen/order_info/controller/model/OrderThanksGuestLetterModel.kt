/*
 * Declares an abstract Epoxy model whose holder adds no fields of its own to BaseEpoxyHolder.
 */
package by.dorrinix.catalog.screen.order_info.controller.model

import by.dorrinix.ui.base.BaseEpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class OrderThanksGuestLetterModel : EpoxyModelWithHolder<OrderThanksGuestLetterModel.OrderThanksGuestLetterHolder>() {
    class OrderThanksGuestLetterHolder : BaseEpoxyHolder()
}
