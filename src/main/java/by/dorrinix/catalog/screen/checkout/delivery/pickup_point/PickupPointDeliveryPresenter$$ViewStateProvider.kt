/*
 * Lets Moxy get view state for PickupPointDeliveryPresenter; each getViewState call returns a new
 * PickupPointViewState.
 */
package by.dorrinix.catalog.screen.checkout.delivery.pickup_point

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `PickupPointDeliveryPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return PickupPointViewState()
    }
}
