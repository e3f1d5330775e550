package by.dorrinix.catalog.screen.prime_create_order

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by its class name.
class `CreatePrimeOrderPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        // Each call builds a new, empty view state.
        return PrimeCreateOrderViewState()
    }
}
