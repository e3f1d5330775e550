package by.dorrinix.catalog.screen.checkout_guest.checkout_payment.raldavia

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `GuestRaldaviaPaymentPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Moxy takes from here the view state that records and replays GuestRaldaviaPaymentView commands.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return RaldaviaPaymentViewState()
    }
}
