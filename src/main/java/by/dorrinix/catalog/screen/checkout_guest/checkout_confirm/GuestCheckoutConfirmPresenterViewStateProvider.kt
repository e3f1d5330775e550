package by.dorrinix.catalog.screen.checkout_guest.checkout_confirm

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `GuestCheckoutConfirmPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Moxy takes from here the view state that records and replays CheckoutConfirmView commands.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return CheckoutConfirmViewState()
    }
}
