/*
 * Declares the view contract for search screens. Commands default to SkipStrategy, while the three
 * state methods use AddToEndSingleByTagStateStrategy.
 */
package by.dorrinix.catalog.screen.tellenix.search.base

import by.dorrinix.catalog.core.mvp.AddToEndSingleByTagStateStrategy

import moxy.MvpView
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface BaseSearchView : MvpView {
    /**
     * All three state methods share the tag "STATE" under that strategy.
     */
    @StateStrategyType(value = AddToEndSingleByTagStateStrategy::class, tag = "STATE")
    fun showProgress()
    @StateStrategyType(value = AddToEndSingleByTagStateStrategy::class, tag = "STATE")
    fun showError(error: Throwable)
    @StateStrategyType(value = AddToEndSingleByTagStateStrategy::class, tag = "STATE")
    fun showEmpty()
}
