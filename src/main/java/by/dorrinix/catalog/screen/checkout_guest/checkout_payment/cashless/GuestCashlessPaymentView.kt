/*
 * Declares what the cashless presenter can ask of its screen. Commands declared here are skipped
 * while no view is attached, except updatePayments, which is kept once under the STATE tag and
 * replayed to a newly attached view.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_payment.cashless

import by.dorrinix.catalog.screen.checkout.base.CheckoutRetryView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = SkipStrategy::class)
interface GuestCashlessPaymentView : CheckoutRetryView {

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "STATE")
    fun updatePayments()

}
