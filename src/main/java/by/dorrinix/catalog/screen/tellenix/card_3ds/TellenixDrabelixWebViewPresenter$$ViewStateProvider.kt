package by.dorrinix.catalog.screen.tellenix.card_3ds

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy finds this provider by the presenter's name and takes from it the view state of the 3-D Secure web page,
 * a new instance on every call.
 */
class `TellenixDrabelixWebViewPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = DrabelixViewState()
}
