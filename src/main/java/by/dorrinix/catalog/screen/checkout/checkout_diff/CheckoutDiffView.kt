/*
 * Declares the view commands for this checkout screen. Each method's Moxy strategy decides what
 * the view state replays when a view reattaches, so changing an annotation changes what a
 * recreated screen shows.
 */
package by.dorrinix.catalog.screen.checkout.checkout_diff

import app.checkout.state.CheckoutFlowStateModelEntity
import by.dorrinix.catalog.screen.base_checkout.BaseCheckoutView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import app.mvp.strategy.ReplaceSameTagStrategy
import app.order.product.OrderProductEntity
import app.order.product.OrderTotalPrice
import u7.CreditCardEntity

@StateStrategyType(SkipStrategy::class)
interface CheckoutDiffView : BaseCheckoutView {

    /**
     * AddToEndStrategy keeps every showOrder call in the replay queue, so repeated null or card
     * results all replay in order.
     */
    @StateStrategyType(AddToEndStrategy::class)
    fun showOrder(creditCard: CreditCardEntity?)

    /**
     * AddToEndSingleStrategy drops an earlier call of the same command, so only the latest
     * delivery is replayed.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showDelivery(delivery: CreditCardEntity?)

    /**
     * Commands sharing the STATE tag replace one another, so only the latest checkout state is
     * replayed.
     */
    @StateStrategyType(ReplaceSameTagStrategy::class, tag = "STATE")
    fun showCheckoutState(state: CheckoutFlowStateModelEntity, products: List<OrderProductEntity>, totalPrice: OrderTotalPrice, addressComment: CreditCardEntity?)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showPhone(phone: String?)

    /**
     * SkipStrategy delivers order creation only to an attached view and never replays it.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showOrderCreated(orderKey: String, validationRequired: Boolean, paymentByParts: Boolean)
}
