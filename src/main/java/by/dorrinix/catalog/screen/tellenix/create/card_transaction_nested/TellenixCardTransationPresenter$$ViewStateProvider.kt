package by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives the card transaction step's presenter TellenixCardTransactionViewState as its view state.
 * Moxy finds the provider by this class name.
 */
class `TellenixCardTransationPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = TellenixCardTransactionViewState()
}
