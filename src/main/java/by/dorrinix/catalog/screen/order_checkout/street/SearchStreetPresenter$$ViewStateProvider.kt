/*
 * Gives Moxy a new StreetViewState to hold and replay commands for this presenter's view.
 */
package by.dorrinix.catalog.screen.order_checkout.street

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SearchStreetPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return StreetViewState()
    }
}
