/*
 * Declares the credit screen's view with nothing beyond GuestOnlineCheckoutPaymentView.
 * SkipStrategy would apply to any command added here without its own strategy.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_payment.credit

import by.dorrinix.catalog.screen.checkout_guest.checkout_payment.base.online.GuestOnlineCheckoutPaymentView
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = SkipStrategy::class)
interface GuestCreditPaymentView : GuestOnlineCheckoutPaymentView
