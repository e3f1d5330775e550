/*
 * Moxy view contract for checkout screens. The default SkipStrategy drops commands sent while no
 * view is attached, and OneExecution runs openCheckoutFirstStep once on the next view.
 * AddToEndSingle keeps only the latest message and progress state, which are replayed when the
 * view is attached again.
 */
package by.dorrinix.catalog.screen.base_checkout

import app.diff.DiffStep
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface BaseCheckoutView : MvpView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openCheckoutFirstStep()

    @StateStrategyType(SkipStrategy::class)
    fun closeScreen()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showMessage(messageResId: Int? = null, message: String? = null)

    @StateStrategyType(SkipStrategy::class)
    fun showCriticalError(criticalType: DiffStep, message: String?)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setOverlapProgressVisible(isVisible: Boolean)
}
