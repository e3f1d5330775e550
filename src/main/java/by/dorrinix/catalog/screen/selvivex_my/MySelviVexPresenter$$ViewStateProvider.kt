package by.dorrinix.catalog.screen.selvivex_my

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new SelviVexMyViewState for this presenter.
 */
class `MySelviVexPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = SelviVexMyViewState()
}
