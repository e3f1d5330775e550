package by.dorrinix.catalog.screen.tellenix.create.card

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy finds this provider by the presenter's name and takes from it the view state of the card creation steps,
 * a new instance on every call.
 */
class `TellenixCreateCardPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = CreateCardViewState()
}
