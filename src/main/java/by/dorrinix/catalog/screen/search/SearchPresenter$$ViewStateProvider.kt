package by.dorrinix.catalog.screen.search

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Lets Moxy create the view state for SearchPresenter, a new instance on every call.
 */
open class `SearchPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return SearchViewState()
    }
}
