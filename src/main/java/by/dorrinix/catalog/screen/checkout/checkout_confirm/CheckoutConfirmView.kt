/*
 * Declares the commands a presenter sends to the checkout confirmation screen. Each command
 * carries a Moxy strategy, which decides whether the call is kept and replayed to a view that
 * attaches again later.
 */
package by.dorrinix.catalog.screen.checkout.checkout_confirm

import by.dorrinix.catalog.screen.base_checkout.BasePickupPointDeliveryView
import by.dorrinix.catalog.screen.checkout.CheckoutStep
import app.checkout.state.CheckoutFlowStateModelEntity
import u7.CreditCardEntity
import app.diff.DiffStep
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import app.mvp.strategy.ReplaceSameTagStrategy
import app.order.product.OrderProductEntity
import app.order.product.OrderTotalPrice

/**
 * Methods declared here without their own annotation are skipped, so they are not kept for replay.
 */
@StateStrategyType(SkipStrategy::class)
interface CheckoutConfirmView: BasePickupPointDeliveryView {
    /**
     * Runs once only, so a step change is not repeated when the view attaches again.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showCheckoutStep(checkoutStep: CheckoutStep)

    @StateStrategyType(SkipStrategy::class)
    fun setDeliveryType(diffStep: DiffStep?)

    /**
     * AddToEnd keeps every call, so each confirmation shown is replayed in order.
     */
    @StateStrategyType(AddToEndStrategy::class)
    fun showOrderConfirmation(creditCardEntity: CreditCardEntity)

    @StateStrategyType(ReplaceSameTagStrategy::class, tag = "STATE")
    fun showOrderState(
        state: CheckoutFlowStateModelEntity,
        positions: List<OrderProductEntity>,
        orderTotalPrice: OrderTotalPrice?
    )

    /**
     * AddToEndSingle keeps only the latest call of this method for replay.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showOrderError(creditCardEntity: CreditCardEntity?)

    /**
     * AddToEndSingle keeps only the latest message, so older messages are not shown again.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showMessage(message: String?)
}
