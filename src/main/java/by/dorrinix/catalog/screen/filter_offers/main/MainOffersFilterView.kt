/*
 * Defines the calls the presenter makes on the activity. The interface default is SkipStrategy, so
 * returnFacetsState, closeScreen and openFilterScreen are dropped when no view is attached and are
 * never replayed. Progress and count calls use AddToEndSingleStrategy, so a reattached view gets
 * the latest of each. openOrderScreen runs once.
 */
package by.dorrinix.catalog.screen.filter_offers.main

import by.dorrinix.catalog.core.backend.entity.offer.OffersState
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface MainOffersFilterView : MvpView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showToolbarProgress()

    fun returnFacetsState(offersState: OffersState)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showOffersCount(count: Int)

    fun closeScreen()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openOrderScreen()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun hideToolbarProgress()

    fun openFilterScreen()
}
