package by.dorrinix.catalog.screen.checkout_guest.delivery

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CheckoutGuestDeliveryPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Moxy takes from here the view state that records and replays CheckoutGuestDeliveryView commands.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return `CheckoutGuestDeliveryView$$State`()
    }
}
