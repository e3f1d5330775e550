package by.dorrinix.catalog.screen.comparison

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ComparisonPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Moxy takes from here the view state that records and replays ComparisonView commands.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return ComparisonViewState()
    }
}
