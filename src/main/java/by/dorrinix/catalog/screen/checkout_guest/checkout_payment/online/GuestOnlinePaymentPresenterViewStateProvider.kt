package by.dorrinix.catalog.screen.checkout_guest.checkout_payment.online

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `GuestOnlinePaymentPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Moxy takes from here the view state that records and replays GuestOnlinePaymentView commands.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return OnlinePaymentViewState()
    }
}
