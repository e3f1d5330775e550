/*
 * Guest payment view contract; under SkipStrategy its commands reach only attached views and are
 * not replayed later.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_payment

import by.dorrinix.catalog.screen.base_checkout.CheckoutPaymentView
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface GuestCheckoutPaymentView : CheckoutPaymentView
