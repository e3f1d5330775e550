/*
 * Declares the guest checkout confirmation view on top of BaseCheckoutConfirmView, with
 * SkipStrategy set at the interface level. showInformation overrides that with
 * AddToEndSingleByTagStateStrategy under the tag "STATE". GuestCheckoutConfirmViewState uses the
 * same tag and strategy for the command it builds for showInformation.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_confirm

import by.dorrinix.catalog.core.mapping.entity.checkout_flow.CheckoutGuestFlowStateModelEntity
import by.dorrinix.catalog.core.mapping.entity.order.OrderProductEntity
import by.dorrinix.catalog.core.mapping.entity.order.OrderTotalPriceEntity
import by.dorrinix.catalog.core.mvp.AddToEndSingleByTagStateStrategy
import by.dorrinix.catalog.screen.base_checkout.BaseCheckoutConfirmView
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface GuestCheckoutConfirmView : BaseCheckoutConfirmView {

    @StateStrategyType(tag = "STATE", value = AddToEndSingleByTagStateStrategy::class)
    fun showInformation(flowState: CheckoutGuestFlowStateModelEntity, products: List<OrderProductEntity>, totalPrice: OrderTotalPriceEntity)
}
