package by.dorrinix.catalog.screen.checkout.checkout_payment.cash_or_terminal

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CashOrTerminalPaymentPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Moxy takes from here the view state that records and replays CashOrTerminalPaymentView commands.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return CashOrTerminalViewState()
    }
}
