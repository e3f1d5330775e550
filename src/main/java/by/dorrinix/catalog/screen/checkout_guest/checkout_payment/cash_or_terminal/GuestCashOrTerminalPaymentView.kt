/*
 * Declares the cash-or-terminal payment view; commands without their own strategy are dropped
 * while no view is attached.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_payment.cash_or_terminal

import by.dorrinix.catalog.core.backend.entity.payment.PaymentMethod
import by.dorrinix.catalog.screen.checkout.base.CheckoutRetryView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface GuestCashOrTerminalPaymentView : CheckoutRetryView {

    /**
     * The STATE tag keeps only the latest call, so a view that attaches again gets the current
     * list once.
     */
    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "STATE")
    fun showPaymentTypes(selectedPaymentType: String?, paymentTypeOptions: List<PaymentMethod>)

}
