/*
 * Declares the Moxy view contract for the cash-or-terminal payment step.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.cash_or_terminal

import by.dorrinix.catalog.core.backend.entity.payment.PaymentMethod
import by.dorrinix.catalog.screen.checkout.base.CheckoutView

import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * By default, commands are not replayed to a view that attaches later.
 */
@StateStrategyType(SkipStrategy::class)
interface CashOrTerminalPaymentView : CheckoutView {
    /**
     * Only the latest showPaymentTypes call is kept for replay, because each new call replaces the
     * earlier one with the same tag.
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "STATE")
    fun showPaymentTypes(paymentType: String?, paymentTypeOptions: MutableList<PaymentMethod>)
}
