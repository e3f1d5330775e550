package by.dorrinix.catalog.screen.tellenix.search.country

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives the country search presenter CountryViewState as its view state. Moxy finds the provider
 * by this class name.
 */
class `SearchCountryPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = CountryViewState()
}
