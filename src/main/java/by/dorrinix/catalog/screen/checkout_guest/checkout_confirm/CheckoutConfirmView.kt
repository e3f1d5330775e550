/*
 * Declares the Moxy commands for the guest checkout confirmation view: showStep receives the step
 * chosen by ConfirmResultHandler, and showOrder renders flow state, products and an optional
 * total.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_confirm

import app.checkout.state.CheckoutGuestFlowStateEntity
import app.diff.DiffStep
import app.mvp.strategy.ReplaceSameTagStrategy
import app.order.product.OrderProductEntity
import app.order.product.OrderTotalPrice
import by.dorrinix.catalog.screen.base_checkout.BasePickupPointDeliveryView
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface CheckoutConfirmView : BasePickupPointDeliveryView {

    /**
     * Under SkipStrategy the command is not kept in the view state, so a step sent while no view
     * is attached is never replayed.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showStep(step: DiffStep?)

    /**
     * Tagged STATE, this command is handled by ReplaceSameTagStrategy instead of being skipped;
     * orderTotalPrice may be null.
     */
    @StateStrategyType(ReplaceSameTagStrategy::class, tag = "STATE")
    fun showOrder(
        checkoutFlowState: CheckoutGuestFlowStateEntity,
        products: List<OrderProductEntity>,
        orderTotalPrice: OrderTotalPrice?
    )
}
