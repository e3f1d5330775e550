package by.dorrinix.catalog.screen.main

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new MainViewState, which records and replays the home screen's view commands.
 */
class `MainScreenPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = MainViewState()
}
