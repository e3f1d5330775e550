package by.dorrinix.catalog.screen.tellenix.search.city

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy finds this provider by the presenter's name and takes from it the view state of the city search,
 * a new instance on every call.
 */
class `SearchCityPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `SearchCityView$$State`()
}
