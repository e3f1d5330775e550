package by.dorrinix.catalog.screen.filter_second_offers.main

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy finds this provider by the presenter's name; each call builds a new view state.
 */
class `GarroNiaPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return SelviVexFilterViewState()
    }
}
