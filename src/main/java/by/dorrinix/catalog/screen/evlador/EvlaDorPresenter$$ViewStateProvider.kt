package by.dorrinix.catalog.screen.evlador

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Supplies the EvlaDorMoxyViewState that holds view commands for this presenter.
 */
class `EvlaDorPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView>  = EvlaDorMoxyViewState()
}
