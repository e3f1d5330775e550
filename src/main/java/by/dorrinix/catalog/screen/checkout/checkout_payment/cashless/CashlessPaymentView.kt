/*
 * Commands default to SkipStrategy, so they are dropped while no view is attached. refreshPayments
 * is instead kept, only the latest one under tag STATE, and replayed on attach.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.cashless

import by.dorrinix.catalog.screen.checkout.base.CheckoutView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = SkipStrategy::class)
interface CashlessPaymentView : CheckoutView {

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "STATE")
    fun refreshPayments()
}
