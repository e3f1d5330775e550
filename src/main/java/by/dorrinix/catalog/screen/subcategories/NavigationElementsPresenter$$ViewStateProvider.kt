package by.dorrinix.catalog.screen.subcategories

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `NavigationElementsPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Moxy takes from here the view state that records and replays NavigationElementsView commands.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return SubcategoriesViewState()
    }
}
