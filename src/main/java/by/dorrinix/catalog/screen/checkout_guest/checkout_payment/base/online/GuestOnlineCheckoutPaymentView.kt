/*
 * Declares what the online guest payment presenter can call on its screen; commands without their
 * own strategy are skipped while no view is attached.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_payment.base.online

import by.dorrinix.authentication.core.bus.event.LoginAdditionalEvent
import by.dorrinix.catalog.screen.checkout.base.CheckoutRetryView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface GuestOnlineCheckoutPaymentView : CheckoutRetryView {

    /**
     * Kept until a view attaches, run once, then dropped, so a reattached view does not log in
     * again.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun authenticate2(socialLoginData: LoginAdditionalEvent)

}
