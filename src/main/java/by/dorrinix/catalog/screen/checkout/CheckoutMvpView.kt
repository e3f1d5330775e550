/*
 * View commands are skipped when no view is attached, except showInitialStep, which is kept until
 * a view receives it once.
 */
package by.dorrinix.catalog.screen.checkout

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface CheckoutMvpView: MvpView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showInitialStep()
}
