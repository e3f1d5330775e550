/*
 * Declares the commands the guest checkout difference presenter sends to its screen. Under Moxy's
 * SkipStrategy, a command reaches only a view attached at that moment and is not replayed later.
 * showState alone uses ReplaceSameTagStrategy with the STATE tag.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_diff

import by.dorrinix.catalog.screen.base_checkout.BaseCheckoutView
import app.checkout.state.CheckoutGuestFlowStateEntity
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import app.order.product.OrderProductEntity
import app.order.product.OrderTotalPrice
import app.mvp.strategy.ReplaceSameTagStrategy

@StateStrategyType(SkipStrategy::class)
interface GuestCheckoutDiffView : BaseCheckoutView {

    @StateStrategyType(SkipStrategy::class)
    fun onCheckoutNotFound()

    @StateStrategyType(tag = "STATE", value = ReplaceSameTagStrategy::class)
    fun showState(
            checkoutFlowState: CheckoutGuestFlowStateEntity,
            products: List<OrderProductEntity>,
            totalPrice: OrderTotalPrice?)

    @StateStrategyType(SkipStrategy::class)
    fun openOrderInfo(orderId: String?)
}
