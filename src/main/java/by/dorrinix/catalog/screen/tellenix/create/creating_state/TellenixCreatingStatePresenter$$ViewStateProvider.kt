package by.dorrinix.catalog.screen.tellenix.create.creating_state

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy finds this provider by the presenter's name and takes from it the view state of the card-creating state screen,
 * a new instance on every call.
 */
class `TellenixCreatingStatePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `TellenixCreatingStateView$$State`()
}
