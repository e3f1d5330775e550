/*
 * Adds a closeScreen command to the shared checkout view; it waits in the queue until one attached
 * view has run it.
 */
package by.dorrinix.catalog.screen.checkout.base

import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface BaseGuestCheckoutView : BaseCheckoutView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun closeScreen()

}
