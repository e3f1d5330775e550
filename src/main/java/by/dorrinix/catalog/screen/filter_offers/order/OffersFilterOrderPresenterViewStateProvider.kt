/*
 * Hands Moxy a new OffersOrderViewState on each call, as the view state for
 * OffersFilterOrderPresenter.
 */
package by.dorrinix.catalog.screen.filter_offers.order

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `OffersFilterOrderPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return OffersOrderViewState()
    }
}
