/*
 * Declares the Moxy view contract for search screens. Any command defaults to SkipStrategy, while
 * the three state commands share the tag STATE under ReplaceSameTagStrategy.
 */
package search

import moxy.MvpView
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import app.mvp.strategy.ReplaceSameTagStrategy

@StateStrategyType(value = SkipStrategy::class)
interface SearchView2 : MvpView {
    @StateStrategyType(value = ReplaceSameTagStrategy::class, tag = "STATE")
    fun showError(error: Throwable)

    @StateStrategyType(value = ReplaceSameTagStrategy::class, tag = "STATE")
    fun showProgress()

    @StateStrategyType(value = ReplaceSameTagStrategy::class, tag = "STATE")
    fun showEmpty()
}
