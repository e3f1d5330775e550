/*
 * Moxy view contract for the checkout screen; its only command, showContent, stays queued until
 * one attached view has received it.
 */
package by.dorrinix.catalog.screen.checkout

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface CheckoutView : MvpView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showContent()

}
