/*
 * Moxy view for card creation whose two calls both use OneExecutionStateStrategy, so a step change
 * or close runs once instead of replaying on every reattach.
 */
package by.dorrinix.catalog.screen.tellenix.create.card

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = SkipStrategy::class)
interface TellenixCreateCardView : MvpView {

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showContent(step: TellenixStep, showProgress: Boolean)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun closeCreating()

}
