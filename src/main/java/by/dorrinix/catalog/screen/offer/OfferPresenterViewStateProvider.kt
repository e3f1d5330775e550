/*
 * Gives Moxy a new OfferViewState each time an OfferPresenter's view state is requested.
 */
package by.dorrinix.catalog.screen.offer

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `OfferPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return OfferViewState()
    }
}
