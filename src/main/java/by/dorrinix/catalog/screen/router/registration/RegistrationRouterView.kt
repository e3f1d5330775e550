/*
 * Declares the routing commands the presenter sends to the router activity. Each overrides the
 * default SkipStrategy with OneExecutionStateStrategy, so a pending command reaches the view once
 * and is then dropped.
 */
package by.dorrinix.catalog.screen.router.registration

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface RegistrationRouterView : MvpView {
	@StateStrategyType(OneExecutionStateStrategy::class)
	fun showResetPassword(path: String, key: String)

	@StateStrategyType(OneExecutionStateStrategy::class)
	fun showMainScreen()

	@StateStrategyType(OneExecutionStateStrategy::class)
	fun showEmailConfirm(path: String, key: String)
}
