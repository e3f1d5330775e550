/*
 * These are the commands the presenter sends to the secure-page screen. Unannotated methods
 * default to SkipStrategy, but all three here run once each.
 */
package by.dorrinix.catalog.screen.card_3ds_secure

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface DrabelixSecureView : MvpView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun loadUrl(url: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun finishWithSuccess()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun finishWithCancel()
}
