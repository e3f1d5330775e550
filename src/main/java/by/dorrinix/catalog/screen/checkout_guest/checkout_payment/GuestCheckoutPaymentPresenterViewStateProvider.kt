/*
 * Supplies PaymentViewState as this presenter's view state, through which its view commands are
 * routed.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_payment

import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import moxy.MvpView

class `GuestCheckoutPaymentPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return PaymentViewState()
    }
}
