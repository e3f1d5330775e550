package by.dorrinix.catalog.screen.checkout_guest.delivery.pickup_point

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy uses this to create the view state of the guest pickup-point delivery step for this presenter.
 */
class `GuestPickupPointDeliveryPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return GuestPickupPointStepViewState()
    }
}
