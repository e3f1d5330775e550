/*
 * Supplies Moxy with a new CourierDeliveryViewState each time a view state is requested for the
 * presenter.
 */
package by.dorrinix.catalog.screen.checkout_guest.delivery.courier

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `GuestCourierDeliveryPresenter$$ViewStateProvider`: ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView?> {
        return CourierDeliveryViewState()
    }
}
