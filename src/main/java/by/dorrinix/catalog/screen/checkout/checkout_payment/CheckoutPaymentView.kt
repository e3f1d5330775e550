/*
 * Extends the base payment view with help-text commands. Under SkipStrategy these run only while a
 * view is attached and are not replayed later.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment

import by.dorrinix.catalog.screen.base_checkout.CheckoutPaymentView as BaseCheckoutPaymentView
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface CheckoutPaymentView : BaseCheckoutPaymentView {

    fun setPaymentHelpText(text: String)

    fun removePaymentHelpVisitCardMethod()
}
