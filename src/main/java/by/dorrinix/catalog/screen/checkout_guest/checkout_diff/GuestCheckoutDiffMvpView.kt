/*
 * Declares the Moxy view contract for the guest checkout review screen on top of the shared base
 * checkout view. The interface-level SkipStrategy stops commands without their own annotation from
 * being kept for replay. showInformation is the only command kept, under the "STATE" tag. Opening
 * an order and closing order creation are one-shot.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_diff

import by.dorrinix.catalog.core.mapping.entity.checkout_flow.CheckoutGuestFlowStateModelEntity
import by.dorrinix.catalog.core.mapping.entity.order.OrderProductEntity
import by.dorrinix.catalog.core.mapping.entity.order.OrderTotalPriceEntity
import by.dorrinix.catalog.core.mvp.AddToEndSingleByTagStateStrategy
import by.dorrinix.catalog.screen.base_checkout.BaseCheckoutDiffMvpView
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface GuestCheckoutDiffMvpView : BaseCheckoutDiffMvpView {

    @StateStrategyType(tag = "STATE", value = AddToEndSingleByTagStateStrategy::class)
    fun showInformation(
        stateModel: CheckoutGuestFlowStateModelEntity,
        products: List<OrderProductEntity>,
        totalPrice: OrderTotalPriceEntity
    )

    @StateStrategyType(SkipStrategy::class)
    fun showOrderScreen(orderId: String)

    @StateStrategyType(SkipStrategy::class)
    fun closeCreatingOrder()
}
