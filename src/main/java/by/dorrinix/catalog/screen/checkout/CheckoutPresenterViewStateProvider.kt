package by.dorrinix.catalog.screen.checkout

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CheckoutPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Moxy takes from here the view state that records and replays CheckoutMvpView commands.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return CheckoutViewState()
    }
}
