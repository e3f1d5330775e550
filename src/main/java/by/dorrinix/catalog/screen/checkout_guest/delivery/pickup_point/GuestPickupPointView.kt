/*
 * Moxy view contract for the guest pickup-point step. The interface default is SkipStrategy, so
 * unannotated commands are not replayed to a re-attached view. AddToEndSingle commands keep only
 * the latest call of each method for replay. OneExecution commands are delivered once.
 */
package by.dorrinix.catalog.screen.checkout_guest.delivery.pickup_point

import by.dorrinix.catalog.core.backend.entity.order.guest.GuestPhoneAttempts
import by.dorrinix.catalog.screen.base_checkout.BasePickupPointCheckoutView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface GuestPickupPointView : BasePickupPointCheckoutView {

	@StateStrategyType(AddToEndSingleStrategy::class)
	fun showContinueStep()

	@StateStrategyType(OneExecutionStateStrategy::class)
	fun showMessage(message: String?)

	@StateStrategyType(AddToEndSingleStrategy::class)
	fun showPhone(phone: String?)

	@StateStrategyType(AddToEndSingleStrategy::class)
	fun showPhoneAttempts(phone: String?, attempts: GuestPhoneAttempts?)

	@StateStrategyType(SkipStrategy::class)
	fun showNotFound()

	@StateStrategyType(OneExecutionStateStrategy::class)
	fun showCodeError(message: String)

	/**
	 * Callers pass the phone, the confirmation code, or null as key, so loading can be shown per
	 * input or for the whole step.
	 */
	@StateStrategyType(AddToEndSingleStrategy::class)
	fun setLoading(key: String?, show: Boolean)

	@StateStrategyType(OneExecutionStateStrategy::class)
	fun showEmptyState()
}
