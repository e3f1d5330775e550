package by.dorrinix.catalog.screen.categories

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `NavigationClassifiersPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Moxy takes from here the view state that records and replays NavigationClassifiersView commands.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return `NavigationClassifiersView$$State`()
    }
}
