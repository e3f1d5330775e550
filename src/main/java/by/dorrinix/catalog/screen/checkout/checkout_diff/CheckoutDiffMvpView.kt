/*
 * Declares the checkout view the presenter drives and, through Moxy annotations, how each call is
 * kept for views that attach later.
 */
package by.dorrinix.catalog.screen.checkout.checkout_diff

import by.dorrinix.catalog.core.mapping.entity.checkout_flow.CheckoutFlowStateModelEntity
import by.dorrinix.catalog.core.mapping.entity.credit_card.CreditCardEntity
import by.dorrinix.catalog.core.mapping.entity.order.OrderProductEntity
import by.dorrinix.catalog.core.mapping.entity.order.OrderTotalPriceEntity
import by.dorrinix.catalog.core.mvp.AddToEndSingleByTagStateStrategy
import by.dorrinix.catalog.screen.base_checkout.BaseCheckoutDiffMvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * SkipStrategy on the interface is the fallback for methods without their own annotation. Skipped
 * calls reach only the views attached at that moment.
 */
@StateStrategyType(SkipStrategy::class)
interface CheckoutDiffMvpView : BaseCheckoutDiffMvpView {
    /**
     * AddToEndSingleByTagStateStrategy is this project's own strategy, and the tag "STATE" is the
     * key it receives for this command.
     */
    @StateStrategyType(tag = "STATE", value = AddToEndSingleByTagStateStrategy::class)
    fun showInformation(
        flowState: CheckoutFlowStateModelEntity,
        products: List<OrderProductEntity>,
        totalPrice: OrderTotalPriceEntity,
        card: CreditCardEntity?
    )

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showSmsValidation(smsCode: String)

    @StateStrategyType(SkipStrategy::class)
    fun showOrderScreen(orderNumber: String, fromCart: Boolean)

    /**
     * AddToEndStrategy queues every call, so each card update is replayed in order to a view that
     * attaches later.
     */
    @StateStrategyType(AddToEndStrategy::class)
    fun updateCreditCard(card: CreditCardEntity)
}
