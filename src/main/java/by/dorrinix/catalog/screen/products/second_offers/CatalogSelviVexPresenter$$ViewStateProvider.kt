package by.dorrinix.catalog.screen.products.second_offers

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CatalogSelviVexPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Moxy takes from here the view state that records and replays CatalogSelviVexView commands.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return SelviVexViewState()
    }
}
