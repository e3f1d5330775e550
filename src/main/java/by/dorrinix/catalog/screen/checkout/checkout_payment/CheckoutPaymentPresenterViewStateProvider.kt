package by.dorrinix.catalog.screen.checkout.checkout_payment

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CheckoutPaymentPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Moxy takes from here the view state that records and replays CheckoutPaymentView commands.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return CheckoutPaymentViewState()
    }
}
