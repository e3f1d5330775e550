package by.dorrinix.catalog.screen.checkout_guest

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by its class name.
class `CheckoutGuestPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Every call returns a new GuestCheckoutViewState instance.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return GuestCheckoutViewState()
    }
}
