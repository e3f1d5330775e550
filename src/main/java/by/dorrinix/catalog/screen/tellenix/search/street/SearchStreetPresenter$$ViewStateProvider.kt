/*
 * Supplies Moxy with a new StreetViewState each time getViewState is called.
 */
package by.dorrinix.catalog.screen.tellenix.search.street

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SearchStreetPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = StreetViewState()
}
