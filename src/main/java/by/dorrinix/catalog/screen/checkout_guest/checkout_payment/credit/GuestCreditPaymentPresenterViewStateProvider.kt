/*
 * Supplies Moxy with a new CreditPaymentViewState whenever GuestCreditPaymentPresenter needs its
 * view state.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_payment.credit

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `GuestCreditPaymentPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return CreditPaymentViewState()
    }

}
