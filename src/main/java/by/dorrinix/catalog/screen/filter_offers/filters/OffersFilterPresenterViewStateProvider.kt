/*
 * Hands Moxy a new OffersFilterViewState each time it asks for the view state of
 * OffersFilterPresenter.
 */
package by.dorrinix.catalog.screen.filter_offers.filters

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `OffersFilterPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return OffersFilterViewState()
    }
}
