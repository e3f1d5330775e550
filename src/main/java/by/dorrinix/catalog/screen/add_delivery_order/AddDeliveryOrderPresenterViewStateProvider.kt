/*
 * Gives Moxy a new AddDeliveryOrderScreenViewState each time a view state for
 * AddDeliveryOrderPresenter is requested.
 */
package by.dorrinix.catalog.screen.add_delivery_order

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `AddDeliveryOrderPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return AddDeliveryOrderScreenViewState()
    }
}
