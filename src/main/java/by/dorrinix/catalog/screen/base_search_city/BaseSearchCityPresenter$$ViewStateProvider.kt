/*
 * Gives Moxy a new SearchCityViewState as the view state for BaseSearchCityPresenter.
 */
package by.dorrinix.catalog.screen.base_search_city

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BaseSearchCityPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return SearchCityViewState()
    }
}
