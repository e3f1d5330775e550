/*
 * Marker view for the Raldavia presenter that adds no commands; SkipStrategy is the default for
 * any declared here.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_payment.raldavia

import by.dorrinix.catalog.screen.checkout_guest.checkout_payment.base.online.GuestOnlineCheckoutPaymentView
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface GuestRaldaviaPaymentView : GuestOnlineCheckoutPaymentView
