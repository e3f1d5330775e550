/*
 * Adds a retry command to CheckoutView. Under OneExecutionStateStrategy it is delivered once and
 * never replayed to a reattached view.
 */
package by.dorrinix.catalog.screen.checkout.base

import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface CheckoutRetryView : CheckoutView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun onRetry()
}
