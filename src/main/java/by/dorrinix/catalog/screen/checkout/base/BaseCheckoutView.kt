/*
 * Moxy view shared by checkout steps: progress and subtitle keep only their latest call for replay
 * on reattach, while errors and moving on are dropped when no view is attached.
 */
package by.dorrinix.catalog.screen.checkout.base

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface BaseCheckoutView : MvpView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showToolbarProgress(show: Boolean)

    @StateStrategyType(SkipStrategy::class)
    fun showSnackbarError(messageId: Int?, message: String?)

    @StateStrategyType(SkipStrategy::class)
    fun moveNextStep()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun updateToolbarSubtitle(titleRes: Int?, price: String)

}
