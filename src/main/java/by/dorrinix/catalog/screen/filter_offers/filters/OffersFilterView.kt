/*
 * Lists the commands the filter presenter sends to its view. Both commands override the default
 * SkipStrategy, so Moxy keeps the latest call of each and replays it to a reattached view.
 */
package by.dorrinix.catalog.screen.filter_offers.filters

import by.dorrinix.catalog.core.backend.entity.offer.OffersState
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface OffersFilterView : MvpView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun invalidateMenu()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showOffersState(offersState: OffersState?)
}
