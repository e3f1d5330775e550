/*
 * Mirrors the filter view for the presenter so that the last showFilters state can be replayed
 * through Moxy's command queue. It reaches any views attached now, or is kept until one attaches.
 */
package by.dorrinix.catalog.screen.filter_offers.filters

import by.dorrinix.catalog.core.backend.entity.offer.OffersState

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `OffersFilterView$$State` : MvpViewState<OffersFilterView>(), OffersFilterView {
    override fun showFilters(state: OffersState) {
        val command = ShowFiltersCommand(state)
        // Under AddToEndSingleStrategy, beforeApply drops any earlier showFilters command, so only
        // the newest OffersState stays queued for replay.
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showFilters(state)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowFiltersCommand(val state: OffersState) : ViewCommand<OffersFilterView>("showFilters", AddToEndSingleStrategy::class.java) {
        override fun apply(view: OffersFilterView) {
            view.showFilters(state)
        }
    }
}
