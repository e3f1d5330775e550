/*
 * Declares the commands shared by checkout diff screens. closeScreen is not kept in view state,
 * while the latest error and progress calls are replayed to a reattached view.
 */
package by.dorrinix.catalog.screen.base_checkout

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface BaseCheckoutDiffMvpView : MvpView {
    @StateStrategyType(SkipStrategy::class)
    fun closeScreen()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showError(messageRes: Int?, message: String?)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setProgressVisible(visible: Boolean)
}
