/*
 * Supplies Moxy with a new CashlessPaymentViewState whenever GuestCashlessPaymentPresenter needs
 * its view state.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_payment.cashless

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `GuestCashlessPaymentPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return CashlessPaymentViewState()
    }

}
