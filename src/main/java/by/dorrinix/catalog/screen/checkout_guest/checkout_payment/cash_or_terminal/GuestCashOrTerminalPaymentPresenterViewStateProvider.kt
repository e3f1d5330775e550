/*
 * Gives Moxy a new CashOrTerminalViewState as the view state for
 * GuestCashOrTerminalPaymentPresenter.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_payment.cash_or_terminal

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `GuestCashOrTerminalPaymentPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = CashOrTerminalViewState()
}
