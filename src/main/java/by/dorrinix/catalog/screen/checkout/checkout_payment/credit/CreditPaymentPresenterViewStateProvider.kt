package by.dorrinix.catalog.screen.checkout.checkout_payment.credit

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CreditPaymentPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Moxy takes from here the view state that records and replays CreditPaymentView commands.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return CreditPaymentViewState()
    }
}
