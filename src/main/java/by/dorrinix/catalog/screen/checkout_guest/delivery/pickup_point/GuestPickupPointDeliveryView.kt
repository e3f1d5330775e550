/*
 * Declares the commands a presenter sends to the guest-checkout pickup-point screen, and how Moxy
 * keeps each one for views that attach later. Methods without their own annotation fall back to
 * the interface-wide SkipStrategy, so a call made while no view is attached is lost.
 */
package by.dorrinix.catalog.screen.checkout_guest.delivery.pickup_point

import by.dorrinix.catalog.core.backend.entity.order.guest.GuestPhoneAttempts
import by.dorrinix.catalog.screen.base_checkout.BasePickupPointDeliveryView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = SkipStrategy::class)
interface GuestPickupPointDeliveryView : BasePickupPointDeliveryView {

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showValidateSuccess(phone: String)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showConfirmCode(phone: String, attempts: GuestPhoneAttempts?)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showSmsCode(phone: String)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun continueCheckUserContacts()

    @StateStrategyType(value = SkipStrategy::class)
    fun closeScreen()

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showInputPhone()

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showCodeError(errorMessage: String?)

    /**
     * The latest call replaces any earlier one in the saved state, so a re-attached view sees only
     * the final visibility and phone.
     */
    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showPhoneProgress(visible: Boolean, normalizedPhone: String?)
}
