/*
 * Each call gives Moxy a new CashlessViewState that queues and replays CashlessPaymentView
 * commands.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.cashless

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CashlessPaymentPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = CashlessViewState()
}
