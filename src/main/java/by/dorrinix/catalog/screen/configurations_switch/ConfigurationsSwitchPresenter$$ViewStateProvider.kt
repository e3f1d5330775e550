package by.dorrinix.catalog.screen.configurations_switch

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ConfigurationsSwitchPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Moxy takes from here the view state that records and replays ConfigurationsSwitchView commands.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return SwitchMapViewState()
    }
}
