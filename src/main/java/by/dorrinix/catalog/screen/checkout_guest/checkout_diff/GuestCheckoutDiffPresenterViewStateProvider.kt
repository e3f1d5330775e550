package by.dorrinix.catalog.screen.checkout_guest.checkout_diff

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `GuestCheckoutDiffPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Moxy takes from here the view state that records and replays GuestCheckoutDiffView commands.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return CheckoutDiffViewState()
    }
}
