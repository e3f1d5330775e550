package by.dorrinix.catalog.screen.checkout.checkout_payment.online

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `OnlinePaymentPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Moxy takes from here the view state that records and replays OnlinePaymentView commands.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return OnlinePaymentViewState()
    }
}
