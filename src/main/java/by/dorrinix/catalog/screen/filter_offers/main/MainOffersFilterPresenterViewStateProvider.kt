package by.dorrinix.catalog.screen.filter_offers.main

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy finds this by the presenter's name and asks it for the view state that records the
 * presenter's commands.
 */
open class `MainOffersFilterPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `MainOffersFilterView$$State`()
    }
}
