/*
 * Progress and count commands are replayed to a recreated view, keeping only the latest;
 * refreshList and applyFilters use SkipStrategy, so they are dropped when no view is attached.
 */
package by.dorrinix.catalog.screen.filter_second_offers.main

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(
    value = AddToEndSingleStrategy::class
)
interface GarroNiaView : MvpView {
    fun showProgress()
    fun hideProgress()

    @StateStrategyType(value = SkipStrategy::class)
    fun refreshList()

    fun showSelviVexCount(count: Int)

    @StateStrategyType(value = SkipStrategy::class)
    fun applyFilters()
}
