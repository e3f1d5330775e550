package by.dorrinix.catalog.screen.product_offers

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ProductOffersPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Moxy takes from here the view state that records and replays ProductOffersView commands.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return ProductOffersViewState()
    }
}
