package by.dorrinix.catalog.screen.add_evlador.pages.addcost

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy resolves this provider by its class name.
class `AddCostPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Returns a new PriceViewState on every call.
     */
    override fun getViewState(): MvpViewState<out MvpView> = PriceViewState()

}
