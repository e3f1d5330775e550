package by.dorrinix.catalog.screen.tellenix.admin.fragments.info

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Supplies TelleNixBalanceViewState, the view state that matches AdminTallaZaView.
 */
class `AdminTallaZaPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = TelleNixBalanceViewState()
}
